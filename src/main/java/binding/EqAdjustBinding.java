/*
 * Holds ten SeekBars under a LinearLayout root, set once by the constructor. DeviceEqBinding keeps
 * an instance as includeEqAdjust, so its views are reached through that field.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.viewbinding.ViewBinding;

/** View binding of the views its screen finds by id (fields named after the ids); rootView is the root. */
public final class EqAdjustBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Ten separate fields rather than an array, so code that walks every bar has to name each one
     * from sbEq01 to sbEq10.
     */
    public final SeekBar sbEq01;
    public final SeekBar sbEq02;
    public final SeekBar sbEq03;
    public final SeekBar sbEq04;
    public final SeekBar sbEq05;
    public final SeekBar sbEq06;
    public final SeekBar sbEq07;
    public final SeekBar sbEq08;
    public final SeekBar sbEq09;
    public final SeekBar sbEq10;

    /**
     * All ten SeekBar parameters share one type, so their order in a call must follow sbEq01
     * through sbEq10 or bars land in the wrong fields with no compile error.
     */
    public EqAdjustBinding(LinearLayout rootView, SeekBar sbEq01, SeekBar sbEq02, SeekBar sbEq03, SeekBar sbEq04, SeekBar sbEq05, SeekBar sbEq06, SeekBar sbEq07, SeekBar sbEq08, SeekBar sbEq09, SeekBar sbEq10) {
        this.rootView = rootView;
        this.sbEq01 = sbEq01;
        this.sbEq02 = sbEq02;
        this.sbEq03 = sbEq03;
        this.sbEq04 = sbEq04;
        this.sbEq05 = sbEq05;
        this.sbEq06 = sbEq06;
        this.sbEq07 = sbEq07;
        this.sbEq08 = sbEq08;
        this.sbEq09 = sbEq09;
        this.sbEq10 = sbEq10;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
