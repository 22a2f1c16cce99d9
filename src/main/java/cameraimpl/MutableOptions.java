package cameraimpl;

import java.util.HashMap;
import java.util.Map;

/** Capture request options by key. */
public class MutableOptions {
    public final Map options = new HashMap();

    public static MutableOptions create() { return new MutableOptions(); }

    public void insertOption(Object key, Object value) { options.put(key, value); }
}
