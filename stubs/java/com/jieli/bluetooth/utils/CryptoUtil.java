// Stand-in for the Jieli SDK class com.jieli.bluetooth.utils.CryptoUtil: only the members the app calls.
package com.jieli.bluetooth.utils;

public final class CryptoUtil {
    private CryptoUtil() {
    }

    /** CRC-16/CCITT (polynomial 0x1021) over data, continuing from crc. */
    public static short CRC16(byte[] data, short crc) {
        int value = crc & 0xFFFF;
        if (data != null) {
            for (byte b : data) {
                value ^= (b & 0xFF) << 8;
                for (int i = 0; i < 8; i++) {
                    value = (value & 0x8000) != 0 ? (value << 1) ^ 0x1021 : value << 1;
                }
                value &= 0xFFFF;
            }
        }
        return (short) value;
    }
}
