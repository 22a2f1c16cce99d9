/*
 * Keeps final references to the views of a detailed form under a ConstraintLayout root: six text
 * inputs, two check boxes, an image, six shaped panels and four labels. Nothing is computed here.
 * The constructor stores each view, and getRoot returns the root, so the class only gives typed,
 * named access to the views passed in.
 */
package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.layout.ShapeConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FormDetailBinding implements ViewBinding {
    /**
     * This is also the only view returned by getRoot.
     */
    public final ConstraintLayout rootView;

    public final ShapeConstraintLayout panelFirst;

    public final CheckBox checkBoxFirst;

    public final CheckBox checkBoxSecond;

    public final EditText inputFirst;

    public final EditText inputSecond;

    public final EditText inputThird;

    public final EditText inputFourth;

    public final EditText inputFifth;

    public final EditText inputSixth;

    public final ImageView imageView;

    public final ShapeConstraintLayout panelSecond;

    public final ShapeConstraintLayout panelThird;

    public final ShapeConstraintLayout panelFourth;

    public final ShapeConstraintLayout panelFifth;

    public final ShapeConstraintLayout panelSixth;

    public final TextView labelFirst;

    public final TextView labelSecond;

    public final TextView labelThird;

    public final TextView labelFourth;

    /**
     * Parameters are ordered by view type (CheckBox, EditText, ImageView, ShapeConstraintLayout,
     * TextView), which differs from the field order. Six EditTexts and six ShapeConstraintLayouts
     * sit side by side, so two swapped arguments still compile but bind, for example, inputSecond
     * to the view meant for inputThird.
     */
    public FormDetailBinding(ConstraintLayout rootView,
                              CheckBox checkBoxFirst,
                              CheckBox checkBoxSecond,
                              EditText inputFirst,
                              EditText inputSecond,
                              EditText inputThird,
                              EditText inputFourth,
                              EditText inputFifth,
                              EditText inputSixth,
                              ImageView imageView,
                              ShapeConstraintLayout panelFirst,
                              ShapeConstraintLayout panelSecond,
                              ShapeConstraintLayout panelThird,
                              ShapeConstraintLayout panelFourth,
                              ShapeConstraintLayout panelFifth,
                              ShapeConstraintLayout panelSixth,
                              TextView labelFirst,
                              TextView labelSecond,
                              TextView labelThird,
                              TextView labelFourth) {
        this.rootView = rootView;
        this.panelFirst = panelFirst;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.inputThird = inputThird;
        this.inputFourth = inputFourth;
        this.inputFifth = inputFifth;
        this.inputSixth = inputSixth;
        // This is the only ImageView parameter, so unlike the inputs and panels it cannot be
        // confused with another argument of its type.
        this.imageView = imageView;
        this.panelSecond = panelSecond;
        this.panelThird = panelThird;
        this.panelFourth = panelFourth;
        this.panelFifth = panelFifth;
        this.panelSixth = panelSixth;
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
