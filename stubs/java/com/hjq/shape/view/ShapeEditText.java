// Stand-in for hjq ShapeView's com.hjq.shape.view.ShapeEditText: a plain EditText under that name.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ShapeEditText extends EditText {
    public ShapeEditText(Context context) { super(context); }

    public ShapeEditText(Context context, AttributeSet attrs) { super(context, attrs); }
}
