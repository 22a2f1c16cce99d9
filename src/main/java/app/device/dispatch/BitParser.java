/*
 * Reads fields bit by bit; bitPosition counts bits from the start of data, with bit 0 being the
 * top bit of byte 0.
 */
package app.device.dispatch;

/** Reads bit fields from a byte array, most significant bit first. */
public class BitParser {
    public byte[] data;
    public final int byteLimit;
    private int bitPosition;

    public BitParser(int byteLimit, byte[] data) {
        this.byteLimit = byteLimit;
        this.data = data;
    }

    public void setPosition(int bitPosition) {
        this.bitPosition = bitPosition;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            // The byte index is position / 8 and the shift is 7 - position % 8; position 10 reads
            // byte 1 with shift 5.
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }
}
