package util;

/** Builds "labelA" a " labelB" b " labelC" (the caller appends the last value). */
public final class StringFormatUtils {

    private StringFormatUtils() {
    }

    public static StringBuilder buildLabeled(Object first, Object second, String firstLabel, String secondLabel, String thirdLabel) {
        return new StringBuilder(firstLabel).append(first).append(' ').append(secondLabel).append(second).append(' ').append(thirdLabel);
    }
}
