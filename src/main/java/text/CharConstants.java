package text;

/** The hexadecimal digits. */
public class CharConstants {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
