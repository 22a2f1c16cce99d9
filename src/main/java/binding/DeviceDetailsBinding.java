/*
 * Holds references to the views of one inflated layout. They are filled once through the
 * constructor, which takes every view as a separate argument in the same order as the fields.
 * getRoot returns the ConstraintLayout root, as ViewBinding requires. All fields are final, so
 * changing the layout means changing the field list, the constructor and each call that builds the
 * binding together.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;

/** View binding of the views its screen finds by id (fields named after the ids); rootView is the root. */
public final class DeviceDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * The image views come first in the constructor's argument list, right after the root.
     */
    public final ImageView ivBack;
    public final ImageView ivDevice;
    public final ImageView ivEditName;
    public final ImageView ivModeGame;
    public final ImageView ivModeMusic;
    public final ImageView ivModeZone;
    /**
     * The linear layouts come next. Many arguments share a type, so swapping two of them still
     * compiles but binds the wrong view to a field.
     */
    public final LinearLayout llBatteryCase;
    public final LinearLayout llBatteryLeft;
    public final LinearLayout llBatteryRight;
    public final LinearLayout llEditName;
    public final LinearLayout llModeGame;
    public final LinearLayout llModeMusic;
    public final LinearLayout llModeZone;
    public final LinearLayout llVolume;
    /**
     * The only SeekBar, followed by the five ShapeLinearLayout views from the com.hjq.shape
     * library.
     */
    public final SeekBar sbVolume;
    public final ShapeLinearLayout sllAi;
    public final ShapeLinearLayout sllEq;
    public final ShapeLinearLayout sllKeyset;
    public final ShapeLinearLayout sllMore;
    public final ShapeLinearLayout sllWorkmodeVolume;
    public final TextView tvBatteryCase;
    public final TextView tvBatteryLeft;
    public final TextView tvBatteryRight;
    public final TextView tvDeviceName;
    public final TextView tvModeGame;
    public final TextView tvModeMusic;
    public final TextView tvModeZone;
    public final TextView tvVolume;

    /**
     * Takes 29 views, the root plus one per field. Nothing is checked for null here, so a missing
     * view shows up only when its field is used.
     */
    public DeviceDetailsBinding(ConstraintLayout rootView, ImageView ivBack, ImageView ivDevice, ImageView ivEditName, ImageView ivModeGame, ImageView ivModeMusic, ImageView ivModeZone, LinearLayout llBatteryCase, LinearLayout llBatteryLeft, LinearLayout llBatteryRight, LinearLayout llEditName, LinearLayout llModeGame, LinearLayout llModeMusic, LinearLayout llModeZone, LinearLayout llVolume, SeekBar sbVolume, ShapeLinearLayout sllAi, ShapeLinearLayout sllEq, ShapeLinearLayout sllKeyset, ShapeLinearLayout sllMore, ShapeLinearLayout sllWorkmodeVolume, TextView tvBatteryCase, TextView tvBatteryLeft, TextView tvBatteryRight, TextView tvDeviceName, TextView tvModeGame, TextView tvModeMusic, TextView tvModeZone, TextView tvVolume) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivDevice = ivDevice;
        this.ivEditName = ivEditName;
        this.ivModeGame = ivModeGame;
        this.ivModeMusic = ivModeMusic;
        this.ivModeZone = ivModeZone;
        this.llBatteryCase = llBatteryCase;
        this.llBatteryLeft = llBatteryLeft;
        this.llBatteryRight = llBatteryRight;
        this.llEditName = llEditName;
        this.llModeGame = llModeGame;
        this.llModeMusic = llModeMusic;
        this.llModeZone = llModeZone;
        this.llVolume = llVolume;
        this.sbVolume = sbVolume;
        this.sllAi = sllAi;
        this.sllEq = sllEq;
        this.sllKeyset = sllKeyset;
        this.sllMore = sllMore;
        this.sllWorkmodeVolume = sllWorkmodeVolume;
        this.tvBatteryCase = tvBatteryCase;
        this.tvBatteryLeft = tvBatteryLeft;
        this.tvBatteryRight = tvBatteryRight;
        this.tvDeviceName = tvDeviceName;
        this.tvModeGame = tvModeGame;
        this.tvModeMusic = tvModeMusic;
        this.tvModeZone = tvModeZone;
        this.tvVolume = tvVolume;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
