package app.media.ps;

/** Reads a 4-byte start code (0x000001xx) at a position. */
public class PsStartCode {
    public static int peek(int position, byte[] data) {
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16 | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }
}
