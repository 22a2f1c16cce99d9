package cameracompat;

/** A camera call that failed, with the platform's exception as its cause. */
public class CameraException extends Exception {
    public CameraException(String message) { super(message); }
    public CameraException(Throwable cause) { super(cause); }
}
