/*
 * Builds and checks the framed byte packets of a BLE command protocol. encodeFrame() wraps a
 * command code and body in a fixed header, a length byte and a checksum, and parseFrame() checks
 * the same layout and splits it into a CommandFrame. Both use computeChecksum() over the bytes
 * from index 2 up to just before the checksum byte.
 */
package app.device;

import java.util.Arrays;

import app.device.dispatch.CommandFrame;
import com.bumptech.glide.manager.s_2;
import util.Logger2;

public abstract class QcCommand {
    public static final s_2 lock = new s_2(5, false);

    // Frame layout: AA 55 01, length, two zero bytes, command, body, checksum.
    public static byte[] encodeFrame(int commandType, byte[] commandBody) {
        // A null body counts as empty; the length byte holds bodyLen + 6, which fits in one byte
        // only for bodies of up to 249 bytes.
        int bodyLen = commandBody == null ? 0 : commandBody.length;
        byte[] frameBytes = new byte[8 + bodyLen];
        frameBytes[0] = -86;
        frameBytes[1] = 85;
        frameBytes[2] = 1;
        frameBytes[3] = (byte) (bodyLen + 6);
        frameBytes[4] = 0;
        frameBytes[5] = 0;
        frameBytes[6] = (byte) commandType;
        if (bodyLen > 0) {
            System.arraycopy(commandBody, 0, frameBytes, 7, bodyLen);
        }
        // Example: an empty body gives an 8-byte frame with length byte 6, and the checksum over
        // the 5 bytes at indices 2 to 6 is stored at index 7.
        frameBytes[7 + bodyLen] = computeChecksum(bodyLen + 5, frameBytes);
        return frameBytes;
    }

    // Reflected CRC-8 (polynomial 0x8C) over the bytes starting at index 2.
    public static byte computeChecksum(int checksumDataLen, byte[] frameData) {
        // The checksum starts at zero and is not inverted at the end; the array must hold at least
        // 2 + checksumDataLen bytes.
        int polynomialBase = 0;
        for (int dataIndex = 2; dataIndex < 2 + checksumDataLen; dataIndex++) {
            polynomialBase ^= frameData[dataIndex] & 255;
            for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
                if ((polynomialBase & 1) == 1) {
                    polynomialBase = (polynomialBase >> 1) ^ 140;
                } else {
                    polynomialBase >>= 1;
                }
            }
        }
        return (byte) polynomialBase;
    }

    public static CommandFrame parseFrame(byte[] frameData) {
        if (frameData == null || frameData.length < 8 || frameData[0] != -86 || frameData[1] != 85 || frameData[2] != 1) {
            return null;
        }
        int dataLength = frameData[3] & 255;
        int declaredLength = 2 + dataLength;
        // A frame shorter than its length byte claims is rejected, but bytes past the declared
        // length are ignored.
        if (declaredLength < 8 || declaredLength > frameData.length) {
            Logger2.info("BleQCCommand", "parseFrame fail, length = " + dataLength + " dataLength = " + frameData.length);
            return null;
        }
        // For length byte 6 this checks the 5 bytes from index 2 against index 7, the same span
        // encodeFrame() covers.
        byte expectedChecksum = computeChecksum(dataLength - 1, frameData);
        int checksumByteIndex = 1 + dataLength;
        if (expectedChecksum != frameData[checksumByteIndex]) {
            Logger2.info("BleQCCommand", "parseFrame fail, crc error expected = " + Integer.toHexString(255 & expectedChecksum) + " actual = " + Integer.toHexString(255 & frameData[checksumByteIndex]));
            return null;
        }
        byte[] commandBody = Arrays.copyOfRange(frameData, 7, checksumByteIndex);
        // The CommandFrame gets the command byte 6 and byte 5, which encodeFrame() always writes
        // as zero, both read as unsigned values.
        return new CommandFrame(255 & frameData[6], 255 & frameData[5], commandBody);
    }
}
