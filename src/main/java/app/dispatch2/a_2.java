package app.dispatch2;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * App class (R8-merged into this package): a holder of a view root (b) and one of its views (c),
 * as the call translation float window keeps them, and the file helper E.
 */
public final class a_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int kind, Object root, Object view, boolean unused) {
        this.a = kind;
        this.b = root;
        this.c = view;
    }

    /** The whole file's bytes, or null when it cannot be read. */
    public static byte[] E(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
