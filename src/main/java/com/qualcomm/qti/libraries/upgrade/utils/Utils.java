package com.qualcomm.qti.libraries.upgrade.utils;

/**
 * Utility class to provide methods to apply on arrays and bytes
 */
public final class Utils {

    // bytes in types
    /**
     * Number of bytes on which an integer is encoded on the system using this library.
     */
    private static final int BYTES_IN_INT = 4;

    /**
     * Number of bytes on which a long is encoded on the system using this library.
     */
    private static final int BYTES_IN_LONG = 8;
    /**
     * Number of bytes on which a short is encoded on the system using this library.
     */
    private static final int BYTES_IN_SHORT = 2;

    /**
     * Number of bites in a byte on the system using this library.
     */
    private static final int BITS_IN_BYTE = 8;


    /**
     * Method used to convert an int into a byte array
     *
     * @param numberToConvert Number to convert to byte array
     * @param arrayTarget     Array where will be stored, modified as a side effect
     * @param startOffset     On which byte number will be stored
     * @param length          Number of bytes to store
     * @param isBigEndian     Order the data linearly.
     */
    public static void copyIntIntoByteArray(final int numberToConvert,
                                            final byte[] arrayTarget,
                                            final int startOffset,
                                            final int length,
                                            final boolean isBigEndian) {
        // check parameters
        if ((length < 0) | (length > BYTES_IN_INT)) {
            // Length 0 is accepted and writes nothing; a length below 4 keeps only the lowest
            // bytes of the number.
            throw new IndexOutOfBoundsException("Length must be between 0 and 4");
        }
        // check the array have enough space
        if (arrayTarget.length < (startOffset + length)) {
            // Both checks run before any write, so a call that throws leaves arrayTarget
            // unchanged.
            throw new IndexOutOfBoundsException("The targeted location must be contained in " +
                    "the target array.");
        }
        int digitOrder = 0;
        // With isBigEndian true the lowest byte goes to startOffset and higher bytes follow, so
        // 0x1234 with length 2 gives {0x34, 0x12}. With false it gives {0x12, 0x34}.
        if (isBigEndian) {
            int index = 0;
            for (int i = length - 1; i >= 0; i--) {
                // The byte cast keeps only the low eight bits, so the sign extension of >> on the
                // top byte has no effect.
                arrayTarget[index + startOffset] =
                        (byte) (((0xff << digitOrder) & numberToConvert) >> digitOrder);
                digitOrder += BITS_IN_BYTE;
                index++;
            }
        } else {
            // Starts at the highest kept byte so that byte lands at startOffset.
            digitOrder = BITS_IN_BYTE * (length - 1);
            for (int i = 0; i < length; i++) {
                arrayTarget[i + startOffset] =
                        (byte) (((0xff << digitOrder) & numberToConvert) >> digitOrder);
                digitOrder -= BITS_IN_BYTE;
            }
        }
    }


    /**
     * Method used to extract an int from a byte array
     *
     * @param arraySource Byte array to extract from
     * @param start       On which byte number we begin exraction
     * @param length      Number of bytes to use
     * @param isBigEndian Order the data linearly.
     * @return an int
     */
    public static int extractIntFromByteArray(final byte[] arraySource,
                                              final int start,
                                              final int length,
                                              final boolean isBigEndian) {
        // check parameters
        if ((length < 0) | (length > BYTES_IN_INT)) {
            // The array itself is not range-checked; reading past its end throws
            // ArrayIndexOutOfBoundsException.
            throw new IndexOutOfBoundsException("Length must be between 0 and 4");
        }

        // Length 0 skips both loops and returns 0.
        int result = 0x00;
        int digitOrder = BITS_IN_BYTE * (length - 1);
        // With isBigEndian true the byte at the highest index is the most significant, so {0x34,
        // 0x12} from start 0 gives 0x1234 and a value written by copyIntIntoByteArray with the
        // same flag reads back unchanged. With false the same bytes give 0x3412.
        if (isBigEndian) {
            for (int i = start + length - 1; i >= start; i--) {
                // Masking with 0xff stops a negative byte from sign-extending over the higher
                // bits. With length 4, a top byte of 0x80 or more gives a negative int.
                result |= ((arraySource[i] & 0xff) << digitOrder);
                digitOrder -= BITS_IN_BYTE;
            }
        } else {
            for (int i = start; i < (start + length); i++) {
                result |= ((arraySource[i] & 0xff) << digitOrder);
                digitOrder -= BITS_IN_BYTE;
            }
        }
        return result;
    }

    /**
     * Method used to extract a long from a byte array
     *
     * @param arraySource Byte array to extract from
     * @param start       On which byte number we begin exraction
     * @param length      Number of bytes to use
     * @param isBigEndian Order the data linearly.
     * @return a long
     */
    public static long extractLongFromByteArray(final byte[] arraySource,
                                                final int start,
                                                final int length,
                                                final boolean isBigEndian) {
        // check that the asked number of byte is possible to store on a long
        if (((length > BYTES_IN_LONG) | (length < 0))) {
            throw new IndexOutOfBoundsException("Length must be between 0 and " + BYTES_IN_LONG);
        }
        // default result == 0
        long result = 0;
        int digitOrder = BITS_IN_BYTE * (length - 1);
        if (isBigEndian) {
            // MSB first
            for (int i = start + length - 1; i >= start; i--) {
                // The widening to long has to happen before the shift: an int shift count wraps
                // modulo 32, so bytes shifted by 32 or more would land in the wrong place.
                result |= ((long) (arraySource[i] & 0xFF)) << digitOrder;
                digitOrder -= BITS_IN_BYTE;
            }
        } else {
            for (int i = start; i < (start + length); i++) {
                result |= ((long) (arraySource[i] & 0xFF)) << digitOrder;
                digitOrder -= BITS_IN_BYTE;
            }
        }

        return result;
    }

    /**
     * Method used to extract a short from a byte array
     *
     * @param arraySource Byte array to extract from
     * @param start       On which byte number we begin exraction
     * @param length      Number of bytes to use
     * @param isBigEndian Order the data linearly.
     * @return a short
     */
    public static short extractShortFromByteArray(final byte[] arraySource,
                                                  final int start,
                                                  final int length,
                                                  final boolean isBigEndian) {
        // check parameters
        if ((length < 0) | (length > BYTES_IN_SHORT)) {
            throw new IndexOutOfBoundsException("Length must be between 0 and 2");
        }

        short result = 0x00;
        int digitOrder = BITS_IN_BYTE * (length - 1);
        if (isBigEndian) {
            for (int i = start + length - 1; i >= start; i--) {
                // The compound |= narrows to short, so with length 2 a top byte of 0x80 or more
                // gives a negative value; 0xFF80 becomes -128.
                result |= ((arraySource[i]) & 0xFF) << digitOrder;
                digitOrder -= BITS_IN_BYTE;
            }
        } else {
            for (int i = start; i < (start + length); i++) {
                result |= ((arraySource[i]) & 0xFF) << digitOrder;
                digitOrder -= BITS_IN_BYTE;
            }
        }
        return result;
    }

    /**
     * Method which returns the Hexadecimal String representation of an {@code int} by reading the
     * two lesser bytes of the integer.
     *
     * @param data int to convert to its Hexadecimal representation.
     * @return String on format 0xXXXX, X being an hexadecimal character (0-9-a-f or A-F).
     */
    public static String getHexadecimalString(int data) {
        // Only the low 16 bits are shown, in upper case: 0x12345 gives "0x2345" and -1 gives
        // "0xFFFF".
        return String.format("0x%04X", (data & 0xFFFF));
    }


    /**
     * Method which returns the Hexadecimal String representation of an array of bytes.
     *
     * @param data Array of bytes to convert to its Hexadecimal representation.
     * @return String representing the Hexadecimal representation of the given array.
     */
    public static String getHexadecimalStringFromBytes(final byte[] data) {
        // Returns the text "null" instead of throwing. An empty array gives an empty string.
        if (data == null) {
            return "null";
        }
        final int siz = data.length * 2;
        final StringBuilder string = new StringBuilder(siz);
        for (int i = 0; i < data.length; ++i) {
            // Each byte prints as lowercase "0xnn" followed by a space, and negative bytes print
            // as their unsigned value, so -1 gives "0xff ".
            string.append(String.format("0x%02x ", data[i]));
        }
        return string.toString();
    }

    /**
     * Method which returns the Hexadecimal String representation of an {@code int} by reading the
     * lesser byte of the integer.
     *
     * @param data int to convert to its Hexadecimal representation.
     * @return String on format 0xXX, X being an hexadecimal character (0-9-a-f or A-F).
     */
    public static String getHexadecimalStringTwoBytes(int data) {
        // Only the low eight bits are shown: 0x1234 gives "0x34".
        return String.format("0x%02X", (data & 0xFF));
    }
}
