// Stand-in for the data-binding runtime's ViewDataBinding under the minified name the app's
// bindings extend; all of its work is in ViewDataBinding.
package androidx.databinding;

import android.view.View;

public abstract class g_2 extends ViewDataBinding {
    protected g_2(View root) {
        super(root);
    }
}
