package insets;

import android.view.View;
import android.view.Window;
import app.events.HolderRef;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Keeps a bottom sheet's window in step with the insets it was given while the sheet moves. */
public class WindowInsetsHelper extends BottomSheetBehavior.BottomSheetCallback {
    public final View bottomSheet;
    public final HolderRef insets;
    public Window window;

    public WindowInsetsHelper(View bottomSheet, HolderRef insets) {
        this.bottomSheet = bottomSheet;
        this.insets = insets;
    }

    public void setWindow(Window window) {
        this.window = window;
    }

    @Override
    public void onStateChanged(View sheet, int newState) {
    }

    @Override
    public void onSlide(View sheet, float slideOffset) {
    }
}
