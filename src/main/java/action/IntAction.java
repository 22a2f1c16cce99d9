package action;

import app.ui.handlers2.SuccessCallback2;

/** An action picked by number, run once the caller is ready (26 = nothing further to do). */
public class IntAction implements SuccessCallback2 {
    public final int action;

    public IntAction(int action) {
        this.action = action;
    }

    @Override
    public void onSuccess() {
    }
}
