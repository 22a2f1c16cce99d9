/*
 * Holds final references to the views of a settings screen under a ConstraintLayout root: a header
 * layout, back and logo images, two lists, save and cancel ShapeTextViews, a switch and a status
 * text.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import androidx.viewbinding.ViewBinding;

public final class SettingsFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView firstList;

    public final ConstraintLayout containerLayout;

    public final ImageView backImage;

    public final ImageView logoImage;

    public final RelativeLayout headerLayout;

    public final RecyclerView secondList;

    public final ShapeTextView saveButton;

    public final ShapeTextView cancelButton;

    public final Switch enableSwitch;

    public final TextView statusText;

    /**
     * The first parameter is the root and the second is containerLayout, and both are
     * ConstraintLayouts, so swapping them compiles but makes getRoot return the other layout. The
     * remaining parameters follow type order, which differs from the field order. The two
     * RecyclerViews and the two ShapeTextViews can also be swapped without any error.
     */
    public SettingsFragmentBinding(ConstraintLayout rootView,
                                     ConstraintLayout containerLayout,
                                     ImageView backImage,
                                     ImageView logoImage,
                                     RelativeLayout headerLayout,
                                     RecyclerView firstList,
                                     RecyclerView secondList,
                                     ShapeTextView saveButton,
                                     ShapeTextView cancelButton,
                                     Switch enableSwitch,
                                     TextView statusText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.backImage = backImage;
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.enableSwitch = enableSwitch;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
