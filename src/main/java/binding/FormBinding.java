/*
 * Holds final references to the views of a form layout under a ConstraintLayout root: three text
 * inputs, two check boxes, six rows, two shaped panels and four labels. It does no view lookup
 * itself. It only stores what the constructor receives and hands back the root through getRoot.
 */
package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.layout.ShapeConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    /**
     * The root of the layout and the only view that getRoot exposes.
     */
    public final ConstraintLayout rootView;

    public final ShapeConstraintLayout panelFirst;

    public final EditText usernameInput;

    public final EditText passwordInput;

    public final EditText codeInput;

    public final ShapeConstraintLayout panelSecond;

    public final LinearLayout rowFirst;

    public final CheckBox agreeCheckBox;

    public final LinearLayout rowSecond;

    public final CheckBox rememberCheckBox;

    public final LinearLayout rowThird;

    public final LinearLayout rowFourth;

    public final LinearLayout rowFifth;

    public final LinearLayout rowSixth;

    public final TextView labelFirst;

    public final TextView labelSecond;

    public final TextView labelThird;

    public final TextView labelFourth;

    /**
     * Parameters are grouped by view type, not in field order, so a caller must follow this list.
     * Arguments of the same type, such as the three EditTexts or the six LinearLayouts, can be
     * swapped without a compile error and would then bind the wrong view to a field.
     */
    public FormBinding(ConstraintLayout rootView,
                        CheckBox agreeCheckBox,
                        CheckBox rememberCheckBox,
                        EditText usernameInput,
                        EditText passwordInput,
                        EditText codeInput,
                        LinearLayout rowFirst,
                        LinearLayout rowSecond,
                        LinearLayout rowThird,
                        LinearLayout rowFourth,
                        LinearLayout rowFifth,
                        LinearLayout rowSixth,
                        ShapeConstraintLayout panelFirst,
                        ShapeConstraintLayout panelSecond,
                        TextView labelFirst,
                        TextView labelSecond,
                        TextView labelThird,
                        TextView labelFourth) {
        this.rootView = rootView;
        this.panelFirst = panelFirst;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.codeInput = codeInput;
        this.panelSecond = panelSecond;
        this.rowFirst = rowFirst;
        this.agreeCheckBox = agreeCheckBox;
        this.rowSecond = rowSecond;
        this.rememberCheckBox = rememberCheckBox;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
        this.rowFifth = rowFifth;
        this.rowSixth = rowSixth;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
