package app.camera;

/** A surface request was cancelled before a surface was provided. */
public class RequestCancelledException extends Exception {
    public RequestCancelledException(String message) {
        super(message);
    }
}
