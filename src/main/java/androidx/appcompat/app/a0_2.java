package androidx.appcompat.app;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import app.events.c1_2;

/**
 * The AppCompat delegate state the app's inlined action-mode and window-insets code reads (R8
 * name; AppCompat keeps these private): k context, l window, u the action mode, v_2 its bar, w its
 * popup, x_3 the popup's show runnable, y the bar's fade, B the sub-decor, D the status guard,
 * I whether the guard may overlap, M0/N0 scratch rects.
 */
public class a0_2 {
    public Context k;
    public Window l;
    public Object u;
    public View v_2;
    public PopupWindow w;
    public Runnable x_3;
    public c1_2 y;
    public ViewGroup B;
    public View D;
    public boolean I;
    public Rect M0;
    public Rect N0;

    /** Called when the action mode ends: the bar's back handling goes with it (nothing is kept here). */
    public void I() {
    }
}
