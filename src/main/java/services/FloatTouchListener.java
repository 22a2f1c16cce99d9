/*
 * Moves a floating window by the finger's raw screen offset since touch-down, applied to the
 * window position captured at touch-down.
 */
package services;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.selviro.ai.service.CallTransFloatWindowService;

/** Dragging the float window's top bar moves the window with the finger. */
public final class FloatTouchListener implements View.OnTouchListener {
    public final CallTransFloatWindowService service;
    public final WindowManager.LayoutParams params;
    private float downX;
    private float downY;
    private int startX;
    private int startY;

    public FloatTouchListener(CallTransFloatWindowService service, WindowManager.LayoutParams params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Returning true claims the gesture, so later move events reach this listener.
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // For example, down at raw (100, 200) with the window at (10, 20), then the finger
                // at (130, 180), gives (40, 0); the int casts truncate fractions.
                params.x = startX + (int) (event.getRawX() - downX);
                params.y = startY + (int) (event.getRawY() - downY);
                service.windowManager.updateViewLayout(service.floatView, params);
                return true;
            // Up and cancel are left unconsumed.
            default:
                return false;
        }
    }
}
