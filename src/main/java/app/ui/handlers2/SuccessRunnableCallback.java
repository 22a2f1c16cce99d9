/*
 * Adapts a Runnable to the two success-callback interfaces: onSuccess runs the wrapped action when
 * it is not null and otherwise does nothing. The type only selects which activity's constant is
 * read, so both branches behave the same way.
 */
package app.ui.handlers2;

import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;

public final class SuccessRunnableCallback implements SuccessCallback2, SuccessCallback3 {
    public final int type;

    public final Runnable action;

    public SuccessRunnableCallback(Runnable runnable, int i) {
        this.type = i;
        this.action = runnable;
    }

    @Override
    public final void onSuccess() {
        int i = this.type;
        Runnable actionRunnable = this.action;
        switch (i) {
            case 0:
                int i2 = AIHomeActivity.INITIAL_CODE;
                if (actionRunnable != null) {
                    actionRunnable.run();
                }
                break;
            default:
                int i3 = AIHomeRecordCardActivity.DEFAULT_CODE;
                if (actionRunnable != null) {
                    actionRunnable.run();
                }
                break;
        }
    }
}
