package com.selviro.ai.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/** The box the user ticks to accept the agreement before going on; its text comes from the layout. */
public class AgreementCheckBox extends CheckBox {
    public AgreementCheckBox(Context context) {
        super(context);
    }

    public AgreementCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
