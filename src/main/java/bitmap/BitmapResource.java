package bitmap;

import android.graphics.Bitmap;
import app.image.pool.BitmapSink;

/** A bitmap and the pool it goes back to when recycled. */
public class BitmapResource {
    public final Bitmap bitmap;
    public final BitmapSink pool;

    public BitmapResource(Bitmap bitmap, BitmapSink pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    public Bitmap get() { return bitmap; }

    public void recycle() { pool.put(bitmap); }
}
