package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a drag on an EQ slider with the slider: while the finger is down the scrolling parent may
 * not take the gesture over. The slider still handles the touch itself.
 */
public final class EqTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        v.getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        return false;
    }
}
