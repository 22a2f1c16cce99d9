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

    /** Gains are kept as floats (EqInfoCallback reads them as Float). */
    public static List<Float> stringToGain(String value) {
        List<Float> list = new ArrayList<>();
        if (value != null && !value.isEmpty()) {
            for (String part : value.split(",")) {
                list.add(Float.parseFloat(part.trim()));
            }
        }
        return list;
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
