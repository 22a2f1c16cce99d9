/*
 * Keeps two icons and a PhotoView as final fields beside the top ConstraintLayout. The constructor
 * sets all of them once, and callers read them directly.
 */
package databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.github.chrisbanes.photoview.PhotoView;

/** View binding of layout ai_activity_image_browse: the views its screen looks up, by id. */
public final class AiActivityImageBrowseBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivSave;
    public final PhotoView photoView;

    /**
     * Stores its arguments unchanged. ivBack and ivSave share a type, so their order is up to the
     * caller.
     */
    public AiActivityImageBrowseBinding(ConstraintLayout rootView, ImageView ivBack, ImageView ivSave, PhotoView photoView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.photoView = photoView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
