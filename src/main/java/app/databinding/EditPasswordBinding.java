/*
 * Bundles the root and ten views of one screen into public final fields set once by the
 * constructor; getRoot satisfies ViewBinding by returning the ConstraintLayout root. Field names
 * and types match RetrievePasswordBinding one for one, in the same constructor order.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout ai_activity_edit_password: the views its screen looks up, by id. */
public final class EditPasswordBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Two CheckBoxes beside the two password EditTexts below; the binding only holds them and ties
     * no behavior between them.
     */
    public final CheckBox cbPasswordPreview;
    public final CheckBox cbPasswordPreviewAgain;
    public final LinearLayout llPhoneCode;
    public final TextView tvGetVcode;
    public final EditText tvPassword;
    public final EditText tvPasswordAgain;
    public final TextView tvPhoneCode;
    public final TextView tvRetrievePassword;
    public final EditText tvUserId;
    public final EditText tvVcode;

    /**
     * Four EditTexts (tvPassword, tvPasswordAgain, tvUserId, tvVcode) are interleaved with
     * TextViews, so only the parameter order, not the types, keeps each view in its own field.
     */
    public EditPasswordBinding(ConstraintLayout rootView, CheckBox cbPasswordPreview, CheckBox cbPasswordPreviewAgain, LinearLayout llPhoneCode, TextView tvGetVcode, EditText tvPassword, EditText tvPasswordAgain, TextView tvPhoneCode, TextView tvRetrievePassword, EditText tvUserId, EditText tvVcode) {
        this.rootView = rootView;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbPasswordPreviewAgain = cbPasswordPreviewAgain;
        this.llPhoneCode = llPhoneCode;
        this.tvGetVcode = tvGetVcode;
        this.tvPassword = tvPassword;
        this.tvPasswordAgain = tvPasswordAgain;
        this.tvPhoneCode = tvPhoneCode;
        this.tvRetrievePassword = tvRetrievePassword;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
