package z2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Serialises a work item's input/output data for the database. */
public final class f_2 {
    private f_2() {
    }

    /** The data as bytes, or null when there is none. */
    public static byte[] b(Object data) {
        if (data == null) {
            return null;
        }
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream(); ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject((Serializable) data);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
