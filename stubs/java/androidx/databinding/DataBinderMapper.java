// Stand-in for the data-binding runtime's androidx.databinding.DataBinderMapper: maps an inflated
// layout to its binding (b) and lists the mappers of the modules it depends on (a).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The binding for view inflated from layoutId, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding b(View view, int layoutId);

    public List a() {
        return Collections.emptyList();
    }
}
