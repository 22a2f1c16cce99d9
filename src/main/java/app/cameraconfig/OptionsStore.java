/*
 * Keeps option values in a HashMap keyed by ConfigOption, and insertOption replaces any earlier
 * value for the same key.
 */
package app.cameraconfig;

import java.util.HashMap;
import java.util.Map;

/** Configuration options by key; reading an unset option throws IllegalArgumentException. */
public class OptionsStore implements WritableConfig {
    public final Map<ConfigOption, Object> options = new HashMap<>();

    public static OptionsStore create() {
        return new OptionsStore();
    }

    @Override
    public void insertOption(ConfigOption option, Object value) {
        options.put(option, value);
    }

    @Override
    public Object retrieveOption(ConfigOption option) {
        // Testing containsKey means an option deliberately set to null reads back as null instead
        // of throwing.
        if (!options.containsKey(option)) throw new IllegalArgumentException("Option does not exist: " + option);
        return options.get(option);
    }
}
