package com.galvozo.utils;

/** Bit helpers of the frame parser. */
public final class ParserUtils {
    private ParserUtils() {
    }

    /** The value (0 or 1) of bit index (0 = least significant) of value. */
    public static int getBitValue(byte value, int index) {
        return (value >> index) & 1;
    }
}
