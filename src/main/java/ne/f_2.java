package ne;

import kotlin.jvm.functions.Function0;

/** A value made once, on first use (a(), thread-safe), by its initializer. */
public final class f_2 {
    private Function0 initializer;
    private Object value;
    private boolean initialized;

    public f_2(Function0 initializer) {
        this.initializer = initializer;
    }

    public synchronized Object a() {
        if (!initialized) {
            value = initializer.invoke();
            initialized = true;
            initializer = null;
        }
        return value;
    }
}
