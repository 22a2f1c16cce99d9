// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.base.LtvData: only the members the app calls.
package com.jieli.bluetooth.bean.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Length-type-value item: length counts the type byte and the value. */
public class LtvData {
    private int type;
    private byte[] data = new byte[0];

    public LtvData() {
    }

    public LtvData(int type, byte[] data) {
        this.type = type;
        this.data = data == null ? new byte[0] : data;
    }

    public int getType() { return type; }
    public byte[] getData() { return data; }

    public byte[] toData() {
        byte[] out = new byte[data.length + 2];
        out[0] = (byte) (data.length + 1);
        out[1] = (byte) type;
        System.arraycopy(data, 0, out, 2, data.length);
        return out;
    }

    /** Parses one item from the start of bytes; returns the bytes it took, 0 when none fits. */
    public int parseData(byte[] bytes) {
        if (bytes == null || bytes.length < 2) return 0;
        int len = bytes[0] & 0xFF;
        if (len < 1 || len + 1 > bytes.length) return 0;
        type = bytes[1] & 0xFF;
        data = Arrays.copyOfRange(bytes, 2, len + 1);
        return len + 1;
    }

    public static List<LtvData> parseLTVData(byte[] bytes) {
        List<LtvData> list = new ArrayList<>();
        int offset = 0;
        while (bytes != null && offset < bytes.length) {
            LtvData item = new LtvData();
            int used = item.parseData(Arrays.copyOfRange(bytes, offset, bytes.length));
            if (used <= 0) break;
            list.add(item);
            offset += used;
        }
        return list;
    }

    @Override
    public String toString() {
        return "LtvData{type=" + type + ", len=" + data.length + '}';
    }
}
