/*
 * Holds either a fixed parsed frame (cmdId, result, payload) or, through the capacity constructor,
 * a growable scratch buffer with a read position.
 */
package app.device.dispatch;

import java.util.Arrays;

/** A parsed QC frame: command id, result code (0 is success) and body. */
public final class CommandFrame {
    public final int cmdId;
    public final int result;
    public final byte[] payload;

    public CommandFrame(int cmdId, int result, byte[] payload) {
        this.cmdId = cmdId;
        this.result = result;
        this.payload = payload;
    }

    /** Scratch-buffer use (voice.ActivityCallback's Matroska element reader): bytes and read position. */
    public byte[] data = new byte[0];
    public int position;

    public CommandFrame(int capacity) {
        // In scratch use the frame fields stay 0, 0 and null.
        this(0, 0, null);
        data = new byte[capacity];
    }

    public void reset(int size) {
        // The array is replaced only when it is too small, and the read position always rewinds to
        // 0.
        if (data.length < size) {
            data = new byte[size];
        }
        position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long readUnsignedInt() {
        // Big-endian: bytes 01 02 03 04 give 0x01020304, and the long keeps values above
        // 0x7FFFFFFF positive.
        long value = (data[position] & 0xffL) << 24 | (data[position + 1] & 0xffL) << 16 | (data[position + 2] & 0xffL) << 8 | data[position + 3] & 0xffL;
        position += 4;
        return value;
    }

    public boolean isSuccess() {
        return result == 0;
    }

    @Override
    public String toString() {
        return "CommandFrame{cmdId=0x" + Integer.toHexString(cmdId) + ", result=" + result + ", payload=" + Arrays.toString(payload) + '}';
    }
}
