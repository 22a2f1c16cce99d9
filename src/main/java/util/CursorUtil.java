package util;

import android.database.Cursor;

/** Column lookup for Room cursors, and hex dumps of command bytes for the logs. */
public final class CursorUtil {
    private CursorUtil() {
    }

    /** The column's index, also under the back-quoted name Room may return; -1 when absent. */
    public static int getColumnIndex(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        return index >= 0 ? index : cursor.getColumnIndex("`" + name + "`");
    }

    public static int columnIndex(Cursor cursor, String name) {
        return getColumnIndex(cursor, name);
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int index = getColumnIndex(cursor, name);
        if (index < 0) throw new IllegalArgumentException("column '" + name + "' does not exist");
        return index;
    }

    /** Upper-case hex without separators, e.g. AA5501; "" for null. */
    public static String toHex(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        return sb.toString().toUpperCase();
    }

    public static String toHexString(byte[] data) {
        return toHex(data);
    }

    /** Hex bytes separated by spaces, e.g. "AA 55 01"; "null" for null. */
    public static String formatBytes(byte[] data) {
        if (data == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
