/*
 * Holds a back ImageView and a RecyclerView under a ConstraintLayout root, each set once by the
 * constructor.
 */
package binding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_simul_interp_list: the views its screen looks up, by id. */
public final class SimulInterpListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final RecyclerView rvContent;

    public SimulInterpListBinding(ConstraintLayout rootView, ImageView ivBack, RecyclerView rvContent) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvContent = rvContent;
    }

    /**
     * The return type is narrowed to ConstraintLayout, a covariant override of ViewBinding's
     * getRoot, so callers get layout methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
