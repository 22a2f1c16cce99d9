// Stand-in for com.daasuu.bl.BubbleLayout: a FrameLayout holding a popup's content. c() puts the
// arrow on the top edge and d(px) sets the arrow's offset from the left; both are kept and leave
// room for the arrow above the content.
package com.daasuu.bl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    public boolean arrowOnTop;
    public float arrowPosition;

    public BubbleLayout(Context context) { super(context); }

    public BubbleLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void c() {
        arrowOnTop = true;
        requestLayout();
    }

    public void d(float position) {
        arrowPosition = position;
        requestLayout();
    }
}
