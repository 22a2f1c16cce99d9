/*
 * A pooled node holds an event, its Subscription and a next link. obtainPendingPost takes the last
 * pooled node under the pool's lock, or allocates a new node when the pool is empty.
 */
package eventbus;

import java.util.ArrayList;

public final class PendingPost {
    public static final ArrayList<PendingPost> pendingPostPool = new ArrayList<>();
    public Object event;
    public Subscription subscription;
    public PendingPost next;

    /** Reuses a pooled instance when one is available. */
    public static PendingPost obtainPendingPost(Subscription subscription, Object event) {
        ArrayList<PendingPost> list = pendingPostPool;
        synchronized (list) {
            int size = list.size();
            if (size > 0) {
                PendingPost remove = list.remove(size - 1);
                remove.event = event;
                remove.subscription = subscription;
                // Clears the link so that a reused node keeps no successor from its earlier use.
                remove.next = null;
                return remove;
            }
        }
        PendingPost pendingPost = new PendingPost();
        pendingPost.event = event;
        pendingPost.subscription = subscription;
        return pendingPost;
    }
}
