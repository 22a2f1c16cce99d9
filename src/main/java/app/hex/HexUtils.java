/*
 * Decodes one hex character: Character.digit takes either case, so 'a' and 'A' give 10; others
 * throw.
 */
package app.hex;

/** Hex digit decoding. */
public final class HexUtils {
    private HexUtils() {
    }

    public static int decodeHexDigit(char c) {
        int digit = Character.digit(c, 16);
        if (digit < 0) {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
        return digit;
    }
}
