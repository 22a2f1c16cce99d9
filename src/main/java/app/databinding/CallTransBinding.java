package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A layout whose only bound view is one text: kind 0 the loading dialog (tv_loading), kind 1 a
 * floating call-translation message (tv_msg).
 */
public final class CallTransBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView tvMsg;
    public final int kind;

    public CallTransBinding(ConstraintLayout root, TextView tvMsg, int kind) {
        this.root = root;
        this.tvMsg = tvMsg;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
