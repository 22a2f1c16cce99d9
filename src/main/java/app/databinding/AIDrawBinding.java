/*
 * Gathers the views of one screen into public final fields so code can reach each one without its
 * own lookup. The constructor copies every argument into the field of the same name, and getRoot
 * returns the top-level ConstraintLayout that the ViewBinding interface requires. Nothing here
 * creates, checks or changes a view.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeEditText;

/** View binding of layout activity_ai_draw: the views its screen looks up, by id. */
public final class AIDrawBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShapeEditText etInput;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final ImageView ivListen;
    public final ImageView ivSend;
    public final LottieAnimationView lavListen;
    public final LinearLayout llListen;
    public final RecyclerView rvConv;
    public final TextView tvTime;

    /**
     * Arguments are stored exactly as passed, with no null check; four ImageViews come in a row,
     * so swapping two of them still compiles but points the fields at the wrong views.
     */
    public AIDrawBinding(ConstraintLayout rootView, ShapeEditText etInput, ImageView ivBack, ImageView ivClear, ImageView ivListen, ImageView ivSend, LottieAnimationView lavListen, LinearLayout llListen, RecyclerView rvConv, TextView tvTime) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivListen = ivListen;
        this.ivSend = ivSend;
        this.lavListen = lavListen;
        this.llListen = llListen;
        this.rvConv = rvConv;
        this.tvTime = tvTime;
    }

    /**
     * The covariant return type gives callers the ConstraintLayout without a cast while still
     * satisfying ViewBinding.getRoot.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
