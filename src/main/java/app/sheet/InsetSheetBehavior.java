package app.sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom-sheet behaviour that keeps the window-inset state its insets listener
 * (app.device.dispatch.ActivityCallback) works with: which sides take the system-window insets as
 * padding (o bottom, p left, q right) or as margin (s left, t right, u top), the insets last seen
 * (w top, v bottom, m bottom gesture inset), and S(), which adds the bottom insets to the peek height.
 */
public class InsetSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;
    public int w;
    public int v;
    public int m;
    private int basePeekHeight = -1;

    public InsetSheetBehavior() {
    }

    public InsetSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Recomputes the peek height from the one set first plus the bottom insets (none in auto mode). */
    public void S() {
        if (basePeekHeight < 0) {
            basePeekHeight = getPeekHeight();
        }
        if (basePeekHeight == PEEK_HEIGHT_AUTO) {
            return;
        }
        setPeekHeight(basePeekHeight + (o ? v : 0) + (isGestureInsetBottomIgnored() ? 0 : m));
    }
}
