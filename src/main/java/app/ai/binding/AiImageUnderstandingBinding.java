/*
 * Holds the views of the AI image-understanding screen so that its code reaches them through
 * fields; the references arrive already found, and getRoot hands back the ConstraintLayout at the
 * top.
 */
package app.ai.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;

/** View binding of layout activity_ai_image_understanding: the views its screen looks up, by id. */
public final class AiImageUnderstandingBinding implements ViewBinding {
    /**
     * The layout's top view, and what getRoot returns.
     */
    public final ConstraintLayout rootView;
    public final ShapeLinearLayout btnAlbum;
    public final ShapeLinearLayout btnTakePhoto;
    public final ShapeEditText etInput;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final ImageView ivListen;
    public final ImageView ivMoreOpt;
    public final ImageView ivSend;
    /**
     * A Lottie animation view, unlike the plain ImageViews beside it.
     */
    public final LottieAnimationView lavListen;
    public final LinearLayout llListen;
    public final LinearLayout llMoreOpt;
    public final RecyclerView rvConv;
    public final TextView tvTime;

    /**
     * Only stores the given references and finds or checks nothing, so whoever calls it must pass
     * views from the inflated layout, in exactly this order.
     */
    public AiImageUnderstandingBinding(ConstraintLayout rootView, ShapeLinearLayout btnAlbum, ShapeLinearLayout btnTakePhoto, ShapeEditText etInput, ImageView ivBack, ImageView ivClear, ImageView ivListen, ImageView ivMoreOpt, ImageView ivSend, LottieAnimationView lavListen, LinearLayout llListen, LinearLayout llMoreOpt, RecyclerView rvConv, TextView tvTime) {
        this.rootView = rootView;
        this.btnAlbum = btnAlbum;
        this.btnTakePhoto = btnTakePhoto;
        this.etInput = etInput;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivListen = ivListen;
        this.ivMoreOpt = ivMoreOpt;
        this.ivSend = ivSend;
        this.lavListen = lavListen;
        this.llListen = llListen;
        this.llMoreOpt = llMoreOpt;
        this.rvConv = rvConv;
        this.tvTime = tvTime;
    }

    /**
     * Declares ConstraintLayout rather than View as the return type, so callers get the concrete
     * root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
