// Stand-in for the Jieli SDK class com.jieli.bluetooth.utils.CHexConver: only the members the app calls.
package com.jieli.bluetooth.utils;

public final class CHexConver {
    private CHexConver() {
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    public static byte intToByte(int value) {
        return (byte) value;
    }

    public static boolean readBitValue(int value, int bit) {
        return ((value >> bit) & 1) == 1;
    }

    public static boolean checkBitValue(int value, int bit) {
        return readBitValue(value, bit);
    }

    public static int writeBitValue(int value, int bit, boolean set) {
        return set ? value | (1 << bit) : value & ~(1 << bit);
    }

    public static String byte2HexStr(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }
}
