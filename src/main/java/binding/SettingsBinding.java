/*
 * Holds nine ShapeLinearLayout rows, three Switches, a back ImageView and a TextView under a
 * ConstraintLayout root. Every field is final and set only by the constructor, and getRoot returns
 * the root for the ViewBinding contract.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;

/** View binding of the views its screen finds by id (fields named after the ids); rootView is the root. */
public final class SettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ShapeLinearLayout sllAntileak;
    public final ShapeLinearLayout sllDecode;
    public final ShapeLinearLayout sllDualPair;
    public final ShapeLinearLayout sllFind;
    public final ShapeLinearLayout sllGuide;
    public final ShapeLinearLayout sllOta;
    public final ShapeLinearLayout sllPromptLan;
    public final ShapeLinearLayout sllPromptVol;
    public final ShapeLinearLayout sllTime;
    /**
     * The three Switch fields share names with sllAntileak, sllDecode and sllTime; that pairing
     * exists by name only, and the other six rows have no switch field here.
     */
    public final Switch switchAntileak;
    public final Switch switchDecode;
    public final Switch switchTime;
    public final TextView tvTime;

    /**
     * Nine ShapeLinearLayout arguments in a row, then three Switches: within each run the type
     * gives no guard, so a call must keep this exact order.
     */
    public SettingsBinding(ConstraintLayout rootView, ImageView ivBack, ShapeLinearLayout sllAntileak, ShapeLinearLayout sllDecode, ShapeLinearLayout sllDualPair, ShapeLinearLayout sllFind, ShapeLinearLayout sllGuide, ShapeLinearLayout sllOta, ShapeLinearLayout sllPromptLan, ShapeLinearLayout sllPromptVol, ShapeLinearLayout sllTime, Switch switchAntileak, Switch switchDecode, Switch switchTime, TextView tvTime) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.sllAntileak = sllAntileak;
        this.sllDecode = sllDecode;
        this.sllDualPair = sllDualPair;
        this.sllFind = sllFind;
        this.sllGuide = sllGuide;
        this.sllOta = sllOta;
        this.sllPromptLan = sllPromptLan;
        this.sllPromptVol = sllPromptVol;
        this.sllTime = sllTime;
        this.switchAntileak = switchAntileak;
        this.switchDecode = switchDecode;
        this.switchTime = switchTime;
        this.tvTime = tvTime;
    }

    /**
     * Returns the root typed as View; callers needing layout methods read rootView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
