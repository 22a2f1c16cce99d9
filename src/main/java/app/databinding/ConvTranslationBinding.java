/*
 * Carries eighteen view references for one screen in public final fields, filled once by the
 * constructor and never reassigned; getRoot exposes the top-level ConstraintLayout to code that
 * works through the ViewBinding interface. The binding only stores references, so all view state
 * lives in the views themselves.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout activity_conv_translation: the views its screen looks up, by id. */
public final class ConvTranslationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivChange;
    public final ImageView ivClear;
    public final ImageView ivPlayType;
    /**
     * ivTalkA and ivTalkB form a matching pair, as do lavTalkA and lavTalkB below; each pair must
     * be passed in A-then-B order, or the two sides trade fields.
     */
    public final ImageView ivTalkA;
    public final ImageView ivTalkB;
    public final ImageView ivVoiceLevel;
    /**
     * LottieAnimationView, from the Lottie library, plays an animation rather than showing a still
     * image.
     */
    public final LottieAnimationView lavTalkA;
    public final LottieAnimationView lavTalkB;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final LinearLayout llLanguageSelect;
    public final RecyclerView rvConv;
    public final TextView tvLanguageA;
    public final TextView tvLanguageB;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;

    /**
     * Seven ImageViews, two LottieAnimationViews, three LinearLayouts and four TextViews arrive in
     * same-typed runs, so the compiler cannot catch two arguments swapped within a run; the call
     * must follow this parameter order.
     */
    public ConvTranslationBinding(ConstraintLayout rootView, ImageView ivBack, ImageView ivChange, ImageView ivClear, ImageView ivPlayType, ImageView ivTalkA, ImageView ivTalkB, ImageView ivVoiceLevel, LottieAnimationView lavTalkA, LottieAnimationView lavTalkB, LinearLayout llLanguageIn, LinearLayout llLanguageOut, LinearLayout llLanguageSelect, RecyclerView rvConv, TextView tvLanguageA, TextView tvLanguageB, TextView tvLanguageIn, TextView tvLanguageOut) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivClear = ivClear;
        this.ivPlayType = ivPlayType;
        this.ivTalkA = ivTalkA;
        this.ivTalkB = ivTalkB;
        this.ivVoiceLevel = ivVoiceLevel;
        this.lavTalkA = lavTalkA;
        this.lavTalkB = lavTalkB;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llLanguageSelect = llLanguageSelect;
        this.rvConv = rvConv;
        this.tvLanguageA = tvLanguageA;
        this.tvLanguageB = tvLanguageB;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
