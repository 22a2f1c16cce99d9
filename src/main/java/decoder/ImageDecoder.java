package decoder;

/** Marker of the image/video decoder helpers (each implementer's set-up methods live in its own interface). */
public interface ImageDecoder {
}
