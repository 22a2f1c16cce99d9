package mg;

import java.io.IOException;
import java.io.InputStream;

/** One image to compress (the compressor's input source): its position in the request, its bytes and its name. */
public abstract class b_2 {
    public final int index;

    protected b_2(int index) {
        this.index = index;
    }

    public abstract InputStream open() throws IOException;

    /** The source as the caller named it (path or Uri string). */
    public abstract String getPath();

    /** Size in bytes, or -1 when the source cannot tell it. */
    public long length() {
        return -1;
    }
}
