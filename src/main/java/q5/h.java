package q5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.Set;

/** Column conversions of the work-spec rows (WorkManager's type converters under their R8 name). */
public final class h {
    private h() {
    }

    /** The work state column: its ordinal. */
    public static int y(int state) {
        return state;
    }

    /** The required network type column: its ordinal. */
    public static int p(int networkType) {
        return networkType;
    }

    /** The content-uri triggers column: empty without triggers, else their count and each one. */
    public static byte[] w(Object triggers) {
        Set set = triggers instanceof Set ? (Set) triggers : Collections.emptySet();
        if (set.isEmpty()) {
            return new byte[0];
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeInt(set.size());
            for (Object trigger : set) {
                out.writeUTF(String.valueOf(trigger));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
