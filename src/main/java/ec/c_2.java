package ec;

/** Reads the payload of a transport-stream section of one MIME type. */
public class c_2 {
    public final String mimeType;

    public c_2(String mimeType) {
        this.mimeType = mimeType;
    }
}
