/*
 * Carries the root and fourteen views of one screen in final fields assigned once by the
 * constructor, and returns the ConstraintLayout root from getRoot. The fields only reference the
 * views; visibility, text and progress live in the views themselves.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_voice_translation: the views its screen looks up, by id. */
public final class VoiceTranslationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivChange;
    public final ImageView ivClear;
    public final ImageView ivPlayType;
    public final ImageView ivVoiceLevel;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final LinearLayout llLanguageSelect;
    public final LinearLayout llNoRecord;
    public final LinearLayout llTalk;
    /**
     * Whether this ProgressBar spins or fills depends on how it is configured, not on this class.
     */
    public final ProgressBar pbLoading;
    public final RecyclerView rvConv;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;

    /**
     * Five ImageViews, then five LinearLayouts, arrive in unbroken runs, so a swap inside a run
     * compiles and puts two fields on each other's views; no argument is null-checked.
     */
    public VoiceTranslationBinding(ConstraintLayout rootView, ImageView ivBack, ImageView ivChange, ImageView ivClear, ImageView ivPlayType, ImageView ivVoiceLevel, LinearLayout llLanguageIn, LinearLayout llLanguageOut, LinearLayout llLanguageSelect, LinearLayout llNoRecord, LinearLayout llTalk, ProgressBar pbLoading, RecyclerView rvConv, TextView tvLanguageIn, TextView tvLanguageOut) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivClear = ivClear;
        this.ivPlayType = ivPlayType;
        this.ivVoiceLevel = ivVoiceLevel;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llLanguageSelect = llLanguageSelect;
        this.llNoRecord = llNoRecord;
        this.llTalk = llTalk;
        this.pbLoading = pbLoading;
        this.rvConv = rvConv;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
    }

    /**
     * Covariant return: callers get the ConstraintLayout directly, with no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
