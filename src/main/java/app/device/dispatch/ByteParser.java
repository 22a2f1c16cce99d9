package app.device.dispatch;

/** Reads a byte array front to back. */
public class ByteParser {
    public byte[] data;
    public int position;
    public int limit;

    public ByteParser(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xff;
    }

    public void skipBytes(int count) {
        position += count;
    }

    /** Copies length bytes into target at offset. */
    public void readBytes(int offset, int length, byte[] target) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
