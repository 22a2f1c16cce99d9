// Stand-in for hjq ShapeView's com.hjq.shape.layout.ShapeRelativeLayout: a plain RelativeLayout under that name.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShapeRelativeLayout extends RelativeLayout {
    public ShapeRelativeLayout(Context context) { super(context); }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
