/*
 * Holds the machine translation screen's views so callers reach each one through a field instead
 * of looking it up by id. The constructor only stores what it is given, and getRoot hands back the
 * top-level ConstraintLayout that the screen shows.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_machine_translation: the views its screen looks up, by id. */
public final class MachineTranslationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText etInputText;
    public final ImageView ivBack;
    public final ImageView ivChange;
    public final ImageView ivClear;
    public final ImageView ivCopy;
    public final ImageView ivPlay;
    public final ImageView ivPlayType;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;
    public final TextView tvOutput;
    public final TextView tvTranslation;

    /**
     * Arguments are stored in the order they are received, and none is checked. A caller that
     * swaps two views of the same type, such as ivCopy and ivPlay, gets each under the other's
     * field name.
     */
    public MachineTranslationBinding(ConstraintLayout rootView, EditText etInputText, ImageView ivBack, ImageView ivChange, ImageView ivClear, ImageView ivCopy, ImageView ivPlay, ImageView ivPlayType, LinearLayout llLanguageIn, LinearLayout llLanguageOut, TextView tvLanguageIn, TextView tvLanguageOut, TextView tvOutput, TextView tvTranslation) {
        this.rootView = rootView;
        this.etInputText = etInputText;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivClear = ivClear;
        this.ivCopy = ivCopy;
        this.ivPlay = ivPlay;
        this.ivPlayType = ivPlayType;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
        this.tvOutput = tvOutput;
        this.tvTranslation = tvTranslation;
    }

    /**
     * Returns the narrower ConstraintLayout type instead of View, so callers get the layout
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
