// Stand-in for hjq ShapeView's com.hjq.shape.layout.ShapeConstraintLayout: a plain ConstraintLayout under that name.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {
    public ShapeConstraintLayout(Context context) { super(context); }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
