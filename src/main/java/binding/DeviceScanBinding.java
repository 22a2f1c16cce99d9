package binding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeTextView;

/** View binding of the views its screen finds by id (fields named after the ids); rootView is the root. */
public final class DeviceScanBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView backButton;
    public final RecyclerView recyclerView;
    public final ShapeTextView failText;

    public DeviceScanBinding(ConstraintLayout rootView, ImageView backButton, RecyclerView recyclerView, ShapeTextView failText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.failText = failText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
