// Stand-in for hjq ShapeView's com.hjq.shape.view.ShapeTextView: a plain TextView under that name.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShapeTextView extends TextView {
    public ShapeTextView(Context context) { super(context); }

    public ShapeTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
