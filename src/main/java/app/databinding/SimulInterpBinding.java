/*
 * Holds the root and sixteen views of one screen in final fields, plus three alias fields that the
 * constructor points at views it already holds, so two names can reach one view. getRoot returns
 * the ConstraintLayout root to ViewBinding callers.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout activity_simul_interp: the views its screen looks up, by id. */
public final class SimulInterpBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivAutoPlay;
    public final ImageView ivBack;
    public final ImageView ivChange;
    /**
     * Typed TextView although the fields around it are ImageViews, so text calls work on it and
     * image calls do not compile.
     */
    public final TextView ivList;
    public final ImageView ivRecordStart;
    public final ImageView ivSave;
    public final LottieAnimationView lavRecordEnd;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final LinearLayout llLanguageSelect;
    public final RecyclerView rvContent;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;
    public final TextView tvRecordMsg;
    public final TextView tvRecordTime;
    public final TextView tvTip;
    /** The same views under the handlers' names: the conversation list (contentLayout) and the tip
     * in its place, which shows the recording status and stands in while the list is empty. */
    public final RecyclerView contentLayout;
    public final TextView emptyView;
    public final TextView statusText;

    /**
     * Takes only the sixteen real views; the aliases are derived from them, so no caller can pass
     * a different view for emptyView or statusText.
     */
    public SimulInterpBinding(ConstraintLayout rootView, ImageView ivAutoPlay, ImageView ivBack, ImageView ivChange, TextView ivList, ImageView ivRecordStart, ImageView ivSave, LottieAnimationView lavRecordEnd, LinearLayout llLanguageIn, LinearLayout llLanguageOut, LinearLayout llLanguageSelect, RecyclerView rvContent, TextView tvLanguageIn, TextView tvLanguageOut, TextView tvRecordMsg, TextView tvRecordTime, TextView tvTip) {
        this.rootView = rootView;
        this.ivAutoPlay = ivAutoPlay;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivList = ivList;
        this.ivRecordStart = ivRecordStart;
        this.ivSave = ivSave;
        this.lavRecordEnd = lavRecordEnd;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llLanguageSelect = llLanguageSelect;
        this.rvContent = rvContent;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
        this.tvRecordMsg = tvRecordMsg;
        this.tvRecordTime = tvRecordTime;
        this.tvTip = tvTip;
        // contentLayout is the same object as rvContent, so an adapter or scroll change made
        // through one is seen through the other.
        this.contentLayout = rvContent;
        // emptyView and statusText both point at tvTip, so hiding emptyView also hides the status
        // text, and setting statusText's text replaces what the empty view showed.
        this.emptyView = tvTip;
        this.statusText = tvTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
