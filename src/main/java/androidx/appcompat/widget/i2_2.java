package androidx.appcompat.widget;

import android.graphics.Bitmap;
import cache.CacheStore;

/** The image cache, sized in bytes (kind 1): each entry weighs the bytes of its bitmaps. */
public class i2_2 extends CacheStore {
    public final int kind;

    public i2_2(int maxSize, int kind) {
        super(maxSize);
        this.kind = kind;
    }

    @Override
    protected int sizeOf(String key, Bitmap[] value) {
        int size = 0;
        for (Bitmap bitmap : value) {
            size += bitmap.getByteCount();
        }
        return size;
    }
}
