/*
 * Serves random-access reads over a ByteBuffer's bytes up to its limit, reporting that limit as
 * the size.
 */
package l4;

import android.media.MediaDataSource;
import java.nio.ByteBuffer;

/** Media data read from a byte buffer. */
public class ByteBufferDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] target, int offset, int size) {
        if (position >= buffer.limit()) return -1;
        // Clamps to what remains: limit 100, position 90, size 32 copies 10 bytes.
        int n = (int) Math.min(size, buffer.limit() - position);
        // Reading via a duplicate leaves the shared buffer's position untouched.
        ByteBuffer view = buffer.duplicate();
        view.position((int) position);
        view.get(target, offset, n);
        return n;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
