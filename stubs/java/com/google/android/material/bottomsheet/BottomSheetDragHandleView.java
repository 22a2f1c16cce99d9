// Stand-in for com.google.android.material.bottomsheet.BottomSheetDragHandleView (material 1.7+, newer
// than the material 1.4.0 this build can use): the handle's sheet behaviour d, whether it reacts (f)
// and whether the sheet was collapsed when the handle was last used (g).
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BottomSheetDragHandleView extends AppCompatImageView {
    public BottomSheetBehavior d;
    public boolean f;
    public boolean g;

    public BottomSheetDragHandleView(Context context) {
        super(context);
    }

    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
