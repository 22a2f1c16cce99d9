package dc;

import java.util.ArrayList;
import java.util.List;

/** Column converters of the EQ table: lists stored as comma-separated text. */
public final class Converters {
    private Converters() {
    }

    public static List<Integer> stringToFreq(String value) {
        return parse(value);
    }

    public static List<Integer> stringToGain(String value) {
        return parse(value);
    }

    private static List<Integer> parse(String value) {
        List<Integer> list = new ArrayList<>();
        if (value == null || value.isEmpty()) {
            return list;
        }
        for (String part : value.split(",")) {
            list.add(Integer.parseInt(part.trim()));
        }
        return list;
    }
}
