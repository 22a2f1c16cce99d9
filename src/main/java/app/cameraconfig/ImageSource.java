/*
 * The contract of an image reader: its size, pixel format and queue depth, the Surface producers
 * draw into, frame acquisition, and an availability listener run on a given executor.
 */
package app.cameraconfig;

import android.view.Surface;
import app.usecase.ImageFrame;
import java.util.concurrent.Executor;

/** A source of camera images (an image reader). */
public interface ImageSource {
    int getHeight();

    int getWidth();

    void close();

    Surface getSurface();

    int getImageFormat();

    int getMaxImages();

    ImageFrame acquireLatestImage();

    ImageFrame acquireNextImage();

    void setOnImageAvailableListener(ImageListener listener, Executor executor);

    void clearOnImageAvailableListener();
}
