package app.sheet;

import android.view.View;

import androidx.core.view.ViewCompat;

import app.drag.DragHelper;
import app.ui.handlers.UiTaskRunnable;

/**
 * Settles a bottom sheet (sheet, a BottomSheetBehavior) toward targetState: settle() posts
 * UiTaskRunnable kind 2 on the next animation frame, at most once at a time (scheduled).
 */
public class SheetHolder {
    public final Object sheet;
    public final View view;
    public final DragHelper dragHelper = new DragHelper();
    public int targetState;
    public boolean scheduled;
    private final UiTaskRunnable step = new UiTaskRunnable(2, this);

    public SheetHolder(Object sheet, View view) {
        this.sheet = sheet;
        this.view = view;
    }

    public void settle(int state) {
        targetState = state;
        if (!scheduled && view != null) {
            scheduled = true;
            ViewCompat.postOnAnimation(view, step);
        }
    }
}
