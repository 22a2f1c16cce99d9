/*
 * Reads a stream fully into memory in 4096-byte chunks until read returns -1, leaving the stream
 * open for the caller; closeQuietly closes a possibly-null resource and swallows any IOException.
 */
package jd;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Stream helpers. */
public final class StreamUtil {
    private StreamUtil() {
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // A failed close is dropped, so callers learn nothing of it.
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
