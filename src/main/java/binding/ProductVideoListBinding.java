package binding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of the views its screen finds by id (fields named after the ids); rootView is the root. */
public final class ProductVideoListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView backButton;
    public final RecyclerView recyclerView;

    public ProductVideoListBinding(ConstraintLayout rootView, ImageView backButton, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
