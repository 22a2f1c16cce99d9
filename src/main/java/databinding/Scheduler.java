/*
 * Keeps two icons, a list and a text as final fields with a LinearLayout root, each set once by
 * the constructor.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_log_file: the views its screen looks up, by id. */
public final class Scheduler implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final RecyclerView recyclerView;
    public final TextView tvPath;

    /**
     * ivBack and ivClear share a type, so their argument order decides which icon is which.
     */
    public Scheduler(LinearLayout rootView, ImageView ivBack, ImageView ivClear, RecyclerView recyclerView, TextView tvPath) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.recyclerView = recyclerView;
        this.tvPath = tvPath;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, unlike the ConstraintLayout roots of
     * the other bindings.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
