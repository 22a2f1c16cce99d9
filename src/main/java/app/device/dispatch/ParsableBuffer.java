package app.device.dispatch;

/** A byte buffer read from a position up to a limit, as media parsers read it. */
public class ParsableBuffer {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public int bytesLeft() { return limit - position; }

    public void setPosition(int position) { this.position = position; }

    public void skipBytes(int count) { position += count; }

    public int readUnsignedByte() { return data[position++] & 0xFF; }

    public int readUnsignedShort() { return (readUnsignedByte() << 8) | readUnsignedByte(); }

    /** Makes room for limit bytes (reusing the array when it is large enough) and rewinds. */
    public void resetLimit(int limit) {
        if (data.length < limit) data = new byte[limit];
        this.limit = limit;
        position = 0;
    }

    public void resetData(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }
}
