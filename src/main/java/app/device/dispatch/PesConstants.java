package app.device.dispatch;

/** The default (empty) program-stream buffer. */
public class PesConstants {
    public static final byte[] DEFAULT_DATA = new byte[0];
}
