package app.bridge;

import app.voice.MediaTypeHolder;

/** A request body with its media type; kind 1 is a file's bytes. */
public final class PayloadBody {

    public final MediaTypeHolder contentType;
    public final Object content;
    public final int kind;

    public PayloadBody(MediaTypeHolder contentType, Object content, int kind) {
        this.contentType = contentType;
        this.content = content;
        this.kind = kind;
    }

}
