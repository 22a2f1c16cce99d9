package app.camera;

import android.media.ImageReader;

/** An image reader and how many of its images are acquired (guarded by lock). */
public class ImageReaderHolder {
    public final Object lock = new Object();
    public ImageReader reader;
    public int acquiredCount;
}
