/*
 * Holds the views of a screen with a progress indicator, a layout and five TextViews, each final
 * and set once by the constructor. getRoot hands the top ConstraintLayout to whatever attaches the
 * screen.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** View binding of the views its screen finds by id (fields named after the ids); rootView is the root. */
public final class DeviceOtaBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView backButton;
    public final LinearLayout needUpdateLayout;
    /**
     * Material LinearProgressIndicator, the only field here not from the platform widget set.
     */
    public final LinearProgressIndicator progressIndicator;
    public final TextView failText;
    /**
     * Declared as a TextView despite its name, so only TextView methods are available through this
     * field.
     */
    public final TextView upgradeButton;
    public final TextView currentVersionText;
    public final TextView latestVersionText;
    public final TextView noUpdateText;

    /**
     * Five TextView parameters run in a row, so swapping two of them in a call still compiles; the
     * order must match this list.
     */
    public DeviceOtaBinding(ConstraintLayout rootView, ImageView backButton, LinearLayout needUpdateLayout, LinearProgressIndicator progressIndicator, TextView failText, TextView upgradeButton, TextView currentVersionText, TextView latestVersionText, TextView noUpdateText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.needUpdateLayout = needUpdateLayout;
        this.progressIndicator = progressIndicator;
        this.failText = failText;
        this.upgradeButton = upgradeButton;
        this.currentVersionText = currentVersionText;
        this.latestVersionText = latestVersionText;
        this.noUpdateText = noUpdateText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
