package pool;

import java.util.ArrayList;

/** A key's node in the grouped map: its values, and links to its neighbours in use order. */
public class LruNode {
    public final Object key;
    public ArrayList values;
    public LruNode next = this;
    public LruNode prev = this;

    public LruNode(Object key) { this.key = key; }
}
