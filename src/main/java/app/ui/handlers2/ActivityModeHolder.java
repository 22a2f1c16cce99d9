/*
 * Immutable pair of a BaseActivity and an int mode, both set once in the constructor and read as
 * public fields.
 */
package app.ui.handlers2;

import com.selviro.ai.ui.base.BaseActivity;

public final class ActivityModeHolder {

    public final int mode;
    public final BaseActivity activity;

    public ActivityModeHolder(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
