/*
 * Stores the views of its layout as final fields, each set once by the constructor: seven icons, a
 * Lottie animation, three LinearLayouts, a custom list and five texts. getRoot returns the top
 * ConstraintLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.selviro.ai.ui.customview.CustomRecyclerView;

/** View binding of layout ai_activity_call_translation: the views its screen looks up, by id. */
public final class AiActivityCallTranslationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivAutoPlay;
    public final ImageView ivBack;
    public final ImageView ivFloatWindow;
    public final ImageView ivList;
    public final ImageView ivRecordReady;
    /**
     * ivRecordReady, ivRecordStart and llRecordReady are separate fields, and lavRecordEnd is an
     * animation rather than an image. Each must be given its own matching argument.
     */
    public final ImageView ivRecordStart;
    public final ImageView ivUnmuteOrMute;
    public final LottieAnimationView lavRecordEnd;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final LinearLayout llRecordReady;
    /**
     * Declared as CustomRecyclerView, not RecyclerView, so that class's own members are reachable
     * without a cast.
     */
    public final CustomRecyclerView rvContent;
    public final TextView tvDelay;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;
    public final TextView tvRecordMsg;
    public final TextView tvRecordTime;

    /**
     * Seven ImageView and five TextView parameters sit side by side, so argument order, not type,
     * decides which view each field gets. No argument is null-checked.
     */
    public AiActivityCallTranslationBinding(ConstraintLayout rootView, ImageView ivAutoPlay, ImageView ivBack, ImageView ivFloatWindow, ImageView ivList, ImageView ivRecordReady, ImageView ivRecordStart, ImageView ivUnmuteOrMute, LottieAnimationView lavRecordEnd, LinearLayout llLanguageIn, LinearLayout llLanguageOut, LinearLayout llRecordReady, CustomRecyclerView rvContent, TextView tvDelay, TextView tvLanguageIn, TextView tvLanguageOut, TextView tvRecordMsg, TextView tvRecordTime) {
        this.rootView = rootView;
        this.ivAutoPlay = ivAutoPlay;
        this.ivBack = ivBack;
        this.ivFloatWindow = ivFloatWindow;
        this.ivList = ivList;
        this.ivRecordReady = ivRecordReady;
        this.ivRecordStart = ivRecordStart;
        this.ivUnmuteOrMute = ivUnmuteOrMute;
        this.lavRecordEnd = lavRecordEnd;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llRecordReady = llRecordReady;
        this.rvContent = rvContent;
        this.tvDelay = tvDelay;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
        this.tvRecordMsg = tvRecordMsg;
        this.tvRecordTime = tvRecordTime;
    }

    /**
     * Returns rootView typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
