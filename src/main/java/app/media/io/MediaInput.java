package app.media.io;

import java.io.IOException;

/** Media bytes read in order. */
public interface MediaInput {
    void readFully(byte[] target, int offset, int length) throws IOException;

    void skipFully(int length) throws IOException;
}
