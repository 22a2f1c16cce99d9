/*
 * Holds the root and seven views of one screen in final fields, assigned once by the constructor,
 * and hands back the ConstraintLayout root from getRoot.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

/** View binding of layout ai_activity_feedback: the views its screen looks up, by id. */
public final class FeedbackBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * ShapeEditText, ShapeImageView and ShapeTextView come from the com.hjq.shape library, unlike
     * editDescription, which is a plain EditText.
     */
    public final ShapeEditText editContact;
    public final EditText editDescription;
    public final ImageView ivBack;
    public final ImageView ivDelete;
    public final ShapeImageView ivImage;
    public final TextView tvDescCount;
    public final ShapeTextView tvSubmit;

    /**
     * Stored without null checks; ivBack and ivDelete share a type and sit side by side, so
     * swapping them compiles silently.
     */
    public FeedbackBinding(ConstraintLayout rootView, ShapeEditText editContact, EditText editDescription, ImageView ivBack, ImageView ivDelete, ShapeImageView ivImage, TextView tvDescCount, ShapeTextView tvSubmit) {
        this.rootView = rootView;
        this.editContact = editContact;
        this.editDescription = editDescription;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
        this.tvDescCount = tvDescCount;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
