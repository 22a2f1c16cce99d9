package work;

import java.util.HashMap;
import java.util.Map;

/** Input or output values of background work. */
public final class Data {
    public final Map<String, Object> values = new HashMap<>();

    public Data(Object other) {
        if (other instanceof Data) values.putAll(((Data) other).values);
    }
}
