/*
 * Reads one EBML variable-length integer per call: the first set bit of the first byte gives the
 * total length, the remaining bytes follow big-endian, and lastLength keeps the length of the
 * value just read.
 */
package app.media.container;

import app.media.io.MediaInput;

import java.io.IOException;

/** Reads EBML variable-length integers: the first byte's leading zeros give the length. */
public final class VarintReader {
    private final byte[] scratch = new byte[8];
    public int lastLength;

    public long readVarint(MediaInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws IOException {
        input.readFully(scratch, 0, 1);
        int first = scratch[0] & 0xff;
        int length = 0;
        for (int i = 0; i < 8; i++) {
            if ((first & (0x80 >> i)) != 0) {
                length = i + 1;
                break;
            }
        }
        // A first byte of zero has no marker bit, so its length stays 0 and is rejected here.
        if (length == 0 || length > maximumAllowedLength) {
            throw new app.media.MediaParseException("No valid varint length mask found");
        }
        lastLength = length;
        if (length > 1) {
            input.readFully(scratch, 1, length - 1);
        }
        // With the mask removed, a first byte 0x42 (marker at bit 6, length 2) becomes 0x02, and a
        // next byte 0x86 gives 0x0286 = 646; with the mask kept the result is 0x4286.
        long value = removeLengthMask ? first & ~(0x80 >> (length - 1)) & 0xff : first;
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (scratch[i] & 0xff);
        }
        return value;
    }
}
