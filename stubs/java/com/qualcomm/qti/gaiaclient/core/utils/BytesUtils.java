// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.utils.BytesUtils: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.utils;

public final class BytesUtils {
    private BytesUtils() { }
    /** Copies all of source into dest starting at destOffset. */
    public static void copyArray(byte[] source, byte[] dest, int destOffset) { System.arraycopy(source, 0, dest, destOffset, source.length); }
    /** Whether bit index (0 = least significant) of value is set. */
    public static boolean getBit(byte value, int index) { return ((value >> index) & 1) == 1; }
}
