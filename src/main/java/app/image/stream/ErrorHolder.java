package app.image.stream;

import java.io.IOException;

/** Keeps the read error of a stream for later. */
public class ErrorHolder {
    public IOException exception;
}
