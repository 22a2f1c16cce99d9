package cameracore;

import java.util.concurrent.CancellationException;

/** The operation was cancelled before it completed. */
public class CancelledException extends CancellationException {
    public CancelledException(String message) { super(message); }
}
