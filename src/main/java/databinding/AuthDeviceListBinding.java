/*
 * Keeps a back icon, a list and a text as final fields with the top ConstraintLayout, each set
 * once by the constructor. getRoot returns that root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout ai_activity_auth_device_list: the views its screen looks up, by id. */
public final class AuthDeviceListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final RecyclerView rvContent;
    public final TextView tvNoRecord;

    /**
     * Every parameter has a different view type, so misordered arguments fail to compile. None is
     * null-checked.
     */
    public AuthDeviceListBinding(ConstraintLayout rootView, ImageView ivBack, RecyclerView rvContent, TextView tvNoRecord) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvContent = rvContent;
        this.tvNoRecord = tvNoRecord;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
