package encoding;

/** Options for encoding a resource; none are set by the app. */
public class EncodeOptions {
}
