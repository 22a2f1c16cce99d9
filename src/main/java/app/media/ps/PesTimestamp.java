package app.media.ps;

import app.device.dispatch.ParsableBuffer;

/** Reads the system clock reference of an MPEG program-stream pack header. */
public class PesTimestamp {
    /** The 33-bit SCR of the pack header at the buffer's position (the position is kept). */
    public static long readTimestamp(ParsableBuffer buffer) {
        int start = buffer.position;
        if (buffer.bytesLeft() < 9) return -9223372036854775807L;
        byte[] b = new byte[9];
        System.arraycopy(buffer.data, start, b, 0, 9);
        if ((b[4] & 0xC4) != 0x44 || (b[6] & 0x04) != 0x04 || (b[8] & 0x04) != 0x04) return -9223372036854775807L;
        return (((long) b[4] & 0x38) >> 3) << 30 | ((long) b[4] & 0x03) << 28 | ((long) b[5] & 0xFF) << 20
                | (((long) b[6] & 0xF8) >> 3) << 15 | ((long) b[6] & 0x03) << 13 | ((long) b[7] & 0xFF) << 5 | ((long) b[8] & 0xF8) >> 3;
    }
}
