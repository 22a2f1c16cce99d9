/*
 * Holds the option picker dialog's views as public fields; getRoot returns root, which stays null
 * until a caller assigns it.
 */
package picker;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

/** The views of the option picker dialog (ai_dialog_picker). */
public final class PickerDialogBinding implements ViewBinding {

    public ConstraintLayout root;
    public View heightLine;
    public OptionWheelLayout wheelOption;

    @Override
    public View getRoot() {
        return root;
    }
}
