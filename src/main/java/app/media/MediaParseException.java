package app.media;

import java.io.IOException;

/** The media data is malformed or uses a feature that is not supported. */
public class MediaParseException extends IOException {
    public MediaParseException(String message) {
        super(message);
    }
}
