/*
 * Extends StateListDrawable so each added state set also stays reachable through a map from that
 * set to its drawable; null drawables go to the parent but are not recorded.
 */
package ui.state;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;

public final class StateDrawableMap extends StateListDrawable {
    /**
     * An empty set matches any state, so it works as the fallback entry.
     */
    public static final int[] EMPTY_STATE = new int[0];
    public static final int[] STATE_PRESSED_SET = new int[]{android.R.attr.state_pressed};
    public static final int[] STATE_CHECKED_SET = new int[]{android.R.attr.state_checked};
    /**
     * The negative attribute matches when the view is not enabled.
     */
    public static final int[] STATE_DISABLED_SET = new int[]{-android.R.attr.state_enabled};
    public static final int[] STATE_FOCUSED_SET = new int[]{android.R.attr.state_focused};
    public static final int[] STATE_SELECTED_SET = new int[]{android.R.attr.state_selected};

    /**
     * Keys are int arrays, compared by identity, so lookups must reuse the same array instance,
     * such as these constants.
     */
    public final HashMap stateDrawables = new HashMap();


    @Override
    public final void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);
        if (drawable == null) {
            return;
        }

        this.stateDrawables.put(stateSet, drawable);
    }

}
