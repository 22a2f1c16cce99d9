package app.cameraconfig;

/** Told when an image is available. */
public interface ImageListener {
    void onImageAvailable(Object source);
}
