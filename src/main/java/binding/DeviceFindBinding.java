package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of the views its screen finds by id (fields named after the ids); rootView is the root. */
public final class DeviceFindBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final Switch switchSound;

    public DeviceFindBinding(ConstraintLayout rootView, ImageView ivBack, Switch switchSound) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.switchSound = switchSound;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
