package cameraimpl;

import java.util.HashMap;
import java.util.Map;

/** A fixed copy of capture options. */
public class OptionsBundle {
    public final Map options;

    public OptionsBundle(Map options) { this.options = options; }

    public static OptionsBundle from(MutableOptions o) { return new OptionsBundle(new HashMap(o.options)); }
}
