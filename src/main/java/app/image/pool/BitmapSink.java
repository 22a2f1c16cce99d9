/*
 * Takes back a bitmap a decode finished with but did not use.
 */
package app.image.pool;

import android.graphics.Bitmap;

public interface BitmapSink {
    void put(Bitmap p0);
}
