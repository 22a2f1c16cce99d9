package compat;

import android.view.View;

/** The software keyboard controller of a view (kind 25): target is the view whose window it controls. */
public final class ViewHelper {
    public final int kind;
    public View target;

    public ViewHelper(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }
}
