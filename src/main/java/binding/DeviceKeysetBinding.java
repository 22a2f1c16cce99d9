/*
 * Keeps the views of a screen with four ShapeLinearLayout rows, six TextViews and two ImageViews,
 * all final and set once by the constructor. The top ConstraintLayout is exposed through getRoot
 * as the ViewBinding contract requires.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;

/** View binding of the views its screen finds by id (fields named after the ids); rootView is the root. */
public final class DeviceKeysetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivDevice;
    /**
     * The four ShapeLinearLayout fields match tvClick, tvDouble, tvLong and tvTriple by name only;
     * nothing in this class links a row to its text.
     */
    public final ShapeLinearLayout sllClick;
    public final ShapeLinearLayout sllDouble;
    public final ShapeLinearLayout sllLong;
    public final ShapeLinearLayout sllTriple;
    public final TextView tvClick;
    public final TextView tvDouble;
    public final TextView tvLeft;
    public final TextView tvLong;
    public final TextView tvRight;
    public final TextView tvTriple;

    /**
     * Copies each argument into the field of the same name. Two ImageViews and several TextViews
     * share a type, so a call that swaps them compiles without error and puts each view in the
     * wrong field.
     */
    public DeviceKeysetBinding(ConstraintLayout rootView, ImageView ivBack, ImageView ivDevice, ShapeLinearLayout sllClick, ShapeLinearLayout sllDouble, ShapeLinearLayout sllLong, ShapeLinearLayout sllTriple, TextView tvClick, TextView tvDouble, TextView tvLeft, TextView tvLong, TextView tvRight, TextView tvTriple) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivDevice = ivDevice;
        this.sllClick = sllClick;
        this.sllDouble = sllDouble;
        this.sllLong = sllLong;
        this.sllTriple = sllTriple;
        this.tvClick = tvClick;
        this.tvDouble = tvDouble;
        this.tvLeft = tvLeft;
        this.tvLong = tvLong;
        this.tvRight = tvRight;
        this.tvTriple = tvTriple;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
