package l7;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import insets.WindowInsetsHelper;

/**
 * A bottom-sheet dialog (Material's BottomSheetDialog under its R8 name) with the sheet view, its
 * behaviour and the edge-to-edge insets callback that app.dispatch3.TaggedHandler swaps on each
 * insets change.
 */
public class d_2 extends BottomSheetDialog {
    public View bottomSheet;
    public BottomSheetBehavior behavior;
    public WindowInsetsHelper insetsHelper;

    public d_2(Context context) {
        super(context);
    }
}
