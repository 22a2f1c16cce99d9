package q;

import java.util.HashSet;
import java.util.Set;

/** A camera: p holds the features being removed from it. */
public class q_2 {
    public final Set p = new HashSet();

    /** The future that completes when the feature is released. */
    public m8.a_2 A(app.dispatch4.i0_2 feature) {
        return feature.released;
    }
}
