package i4;

import android.util.LruCache;

/** A cache of model keys, at most size entries. */
public class p_2 extends LruCache<Object, Object> {
    public p_2(long size) {
        super((int) size);
    }
}
