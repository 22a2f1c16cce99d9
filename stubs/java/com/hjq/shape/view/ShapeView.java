// Stand-in for hjq ShapeView's com.hjq.shape.view.ShapeView: a plain View under that name.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ShapeView extends View {
    public ShapeView(Context context) { super(context); }

    public ShapeView(Context context, AttributeSet attrs) { super(context, attrs); }
}
