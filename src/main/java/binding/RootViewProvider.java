package binding;

import android.view.View;

/** Something with a root view. */
public interface RootViewProvider {
    View getRoot();
}
