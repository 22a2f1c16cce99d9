package usecase;

/** Use cases could not be attached to the camera in its current state. */
public class CameraStateException extends Exception {
    public CameraStateException(String message) {
        super(message);
    }
}
