package app.image;

import android.graphics.Bitmap;
import app.image.pool.BitmapSink;

/** Told when a bitmap decode has finished; the sink takes back a bitmap that is not used. */
public interface DecoderProvider {
    default void onDecodeComplete(Bitmap bitmap, BitmapSink sink) {
    }
}
