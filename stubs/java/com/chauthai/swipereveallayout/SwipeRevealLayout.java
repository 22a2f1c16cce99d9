// Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout: a FrameLayout whose last child is
// the main view, dragged left to reveal the views behind it. l is the state (0 closed, 2 open) and
// e(animation) closes it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Drags the last child only leftward, by translationX, after a fixed 16 px slop; the library also
 * supports other drag edges, which this stub never reads.
 */
public class SwipeRevealLayout extends FrameLayout {
    public static final int STATE_CLOSE = 0;
    public static final int STATE_OPEN = 2;

    public int l = STATE_CLOSE;
    private float downX;
    private float startTranslation;
    private boolean dragging;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** Width of the views behind the main one. */
    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                View main = mainView();
                startTranslation = main == null ? 0 : main.getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > 16) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View main = mainView();
        if (main == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = startTranslation + ev.getX() - downX;
                main.setTranslationX(Math.max(-revealWidth(), Math.min(0, x)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (main.getTranslationX() < -revealWidth() / 2f) {
                    open(true);
                } else {
                    e(true);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void open(boolean animation) {
        move(-revealWidth(), animation);
        // The state jumps straight to 2 here and to 0 in e(), even while the animation still runs;
        // the library also passes through its opening, closing and dragging states.
        l = STATE_OPEN;
    }

    /** Closes the layout. */
    public void e(boolean animation) {
        move(0, animation);
        l = STATE_CLOSE;
    }

    private void move(float x, boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        if (animation) {
            main.animate().translationX(x).setDuration(200).start();
        } else {
            main.setTranslationX(x);
        }
    }
}
