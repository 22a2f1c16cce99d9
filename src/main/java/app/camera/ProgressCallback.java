package app.camera;

/** Told the source of a progress step. */
public interface ProgressCallback {
    void onProgress(Object source);
}
