// Stand-in for hjq ShapeView's com.hjq.shape.view.ShapeImageView: a plain ImageView under that name.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShapeImageView extends ImageView {
    public ShapeImageView(Context context) { super(context); }

    public ShapeImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}
