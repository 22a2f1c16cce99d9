/*
 * Checked exception whose message says why a Reed-Solomon decode failed.
 */
package app.reedsolomon;

/** Reed-Solomon decoding failed. */
public class ReedSolomonException extends Exception {
    public ReedSolomonException(String message) {
        super(message);
    }
}
