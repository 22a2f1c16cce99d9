package app.interceptor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.dispatch2.TaskDispatcher;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * R8-merged app class: the player's song interceptors (interceptors, intercept), a set of quirk
 * objects looked up by class (contains, get), and (kind 4, NetworkHolder.client) the stack of open
 * activities, kept while it is registered as the application's activity lifecycle callbacks.
 */
public final class HttpClient implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public ArrayList interceptors;
    public final List<Object> quirks = new ArrayList<>();
    public final ArrayList<Activity> activities = new ArrayList<>();

    public HttpClient() {
        this(0);
    }

    public HttpClient(int kind) {
        this.kind = kind;
    }

    /** Hands the song to the next step (loading its cover); the interceptor list holds no interceptor type of its own. */
    public void intercept(SongInfo songInfo, TaskDispatcher next) {
        next.loadSongCover(songInfo);
    }

    public boolean contains(Class<?> cls) {
        return get(cls) != null;
    }

    public Object get(Class<?> cls) {
        for (Object quirk : quirks) {
            if (cls.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
