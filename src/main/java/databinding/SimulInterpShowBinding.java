/*
 * Groups the views of one layout so callers reach them as fields instead of looking each one up;
 * getRoot hands back the top-level ConstraintLayout.
 */
package databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_simul_interp_show: the views its screen looks up, by id. */
public final class SimulInterpShowBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final RecyclerView rvContent;

    /**
     * Only stores the four views it is given; it looks nothing up and checks no argument for null.
     */
    public SimulInterpShowBinding(ConstraintLayout rootView, ImageView ivBack, ImageView ivClear, RecyclerView rvContent) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.rvContent = rvContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
