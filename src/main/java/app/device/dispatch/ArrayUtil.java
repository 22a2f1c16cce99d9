package app.device.dispatch;

import java.util.Arrays;

/** Binary searches over sorted long arrays. */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** Index of the first element >= value (or > value unless inclusive); length when none. */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            return ~index;
        }
        while (index + 1 < array.length && array[index + 1] == value) {
            index++;
        }
        return inclusive ? index : index + 1;
    }

    /** Index of the last element <= value (or < value unless inclusive); -1 when none. */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            return (~index) - 1;
        }
        while (index > 0 && array[index - 1] == value) {
            index--;
        }
        return inclusive ? index : index - 1;
    }
}
