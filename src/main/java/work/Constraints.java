/*
 * Work constraints: content URI triggers and three device-state flags, copyable from another
 * instance.
 */
package work;

import java.util.LinkedHashSet;
import java.util.Set;

/** When background work may run. */
public final class Constraints {
    public final Set<Object> contentUriTriggers = new LinkedHashSet<>();
    public boolean requiresBatteryNotLow;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;

    /**
     * Copies the triggers and flags only when other is a Constraints; any other argument, null
     * included, leaves the set empty and every flag false.
     */
    public Constraints(Object other) {
        if (other instanceof Constraints) {
            Constraints c = (Constraints) other;
            contentUriTriggers.addAll(c.contentUriTriggers);
            requiresBatteryNotLow = c.requiresBatteryNotLow;
            requiresCharging = c.requiresCharging;
            requiresDeviceIdle = c.requiresDeviceIdle;
        }
    }
}
