package decoder;

/** The decoder list could not be queried. */
public class DecoderQueryException extends Exception {
    public DecoderQueryException(String message) {
        super(message);
    }
}
