/*
 * Holds final references to the views of one screen, handed in through the constructor and never
 * reassigned, so a screen reaches each view through a field instead of looking it up again.
 * getRoot hands back the top ConstraintLayout, the view the ViewBinding contract exposes for
 * attaching or setting as content. The included equalizer part is kept as a whole EqAdjustBinding
 * rather than as a plain view, so its own fields and root stay reachable through includeEqAdjust.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import binding.EqAdjustBinding;
import com.hjq.shape.view.ShapeTextView;

/** View binding of the views its screen finds by id (fields named after the ids); rootView is the root. */
public final class DeviceEqBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Nested binding, not a view: its SeekBars are reached through its own fields and its root
     * through its getRoot, never through fields of this class.
     */
    public final EqAdjustBinding includeEqAdjust;
    public final ImageView ivBack;
    public final LinearLayout llEqCustom;
    public final LinearLayout llEqPreset;
    public final LinearLayout llPresetRowHighMovie;
    public final LinearLayout llResetSave;
    public final TextView tvCustom;
    public final TextView tvCustom01;
    public final TextView tvCustom02;
    public final TextView tvCustom03;
    public final TextView tvPreset;
    public final TextView tvPresetClassical;
    public final TextView tvPresetHigh;
    public final TextView tvPresetJazz;
    public final TextView tvPresetMovie;
    public final TextView tvPresetPop;
    public final TextView tvPresetVillage;
    public final ShapeTextView tvRename;
    public final ShapeTextView tvReset;

    /**
     * Stores each argument unchanged in the field of the same name with no checks, so a null
     * passed here stays null in the field; the many TextView parameters in a row mean a call that
     * swaps two of them still compiles, so the order must follow this list exactly.
     */
    public DeviceEqBinding(ConstraintLayout rootView, EqAdjustBinding includeEqAdjust, ImageView ivBack, LinearLayout llEqCustom, LinearLayout llEqPreset, LinearLayout llPresetRowHighMovie, LinearLayout llResetSave, TextView tvCustom, TextView tvCustom01, TextView tvCustom02, TextView tvCustom03, TextView tvPreset, TextView tvPresetClassical, TextView tvPresetHigh, TextView tvPresetJazz, TextView tvPresetMovie, TextView tvPresetPop, TextView tvPresetVillage, ShapeTextView tvRename, ShapeTextView tvReset) {
        this.rootView = rootView;
        this.includeEqAdjust = includeEqAdjust;
        this.ivBack = ivBack;
        this.llEqCustom = llEqCustom;
        this.llEqPreset = llEqPreset;
        this.llPresetRowHighMovie = llPresetRowHighMovie;
        this.llResetSave = llResetSave;
        this.tvCustom = tvCustom;
        this.tvCustom01 = tvCustom01;
        this.tvCustom02 = tvCustom02;
        this.tvCustom03 = tvCustom03;
        this.tvPreset = tvPreset;
        this.tvPresetClassical = tvPresetClassical;
        this.tvPresetHigh = tvPresetHigh;
        this.tvPresetJazz = tvPresetJazz;
        this.tvPresetMovie = tvPresetMovie;
        this.tvPresetPop = tvPresetPop;
        this.tvPresetVillage = tvPresetVillage;
        this.tvRename = tvRename;
        this.tvReset = tvReset;
    }

    /**
     * Returns the root typed as View; callers that need ConstraintLayout methods read rootView
     * directly instead of casting.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
