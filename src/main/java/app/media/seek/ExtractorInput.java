package app.media.seek;

import java.io.IOException;

/** Media input that can be peeked without consuming. */
public interface ExtractorInput {
    long getPosition();

    long getLength();

    void peek(int offset, int length, byte[] target) throws IOException;
}
