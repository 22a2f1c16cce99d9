package eventbus;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * R8-merged view binding: one class for several layouts whose binding holds only the root.
 * Kind 8 is the splash screen (activity_app_splash).
 */
public final class g_2 implements ViewBinding {
    public final int kind;
    public final View root;

    public g_2(int kind, View root) {
        this.kind = kind;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
