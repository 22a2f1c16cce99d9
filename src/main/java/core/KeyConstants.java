package core;

/** The key under which the recognition result is reported. */
public class KeyConstants {
    public static final String KEY = "result";
}
