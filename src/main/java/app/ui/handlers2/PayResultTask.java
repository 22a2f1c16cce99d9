/*
 * Reports a payment outcome on the payment screen by action code. Code 0 shows a failure unless
 * the fragment state is already saved, 1 shows a cancel message, and any other code shows a
 * failure. Every path that shows a result hides the loading dialog first.
 */
package app.ui.handlers2;

import com.talvelia.audio.R;
import com.selviro.ai.ui.AuthPayActivity;

public final class PayResultTask implements Runnable {
    public final int action;

    public final AuthPayActivity activity;

    public PayResultTask(AuthPayActivity authPayActivity, int i) {
        this.action = i;
        this.activity = authPayActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        AuthPayActivity authPayActivity = this.activity;
        String string;
        switch (i) {
            case 0:
                // isStateSaved is true once the activity has saved its instance state; in that
                // case this path returns before changing any field or view.
                boolean skipResult = authPayActivity.getSupportFragmentManager().isStateSaved();
                i = AuthPayActivity.DEFAULT_VALUE;
                // When M() is true, case 0 does nothing at all: paying is kept and loading stays
                // visible.
                if (skipResult) {
                    return;
                }
                authPayActivity.paying = false;
                authPayActivity.hideLoadingDialog();
                string = authPayActivity.getString(R.string.ysai_payment_failed);
                authPayActivity.showResultDialog(string, null);
                return;
            // Only case 0 clears paying. The cancel and default paths leave it unchanged.
            case 1:
                i = AuthPayActivity.DEFAULT_VALUE;
                authPayActivity.hideLoadingDialog();
                // The result dialog gets a null second argument on every path.
                string = authPayActivity.getString(R.string.ysai_pay_cancel);
                authPayActivity.showResultDialog(string, null);
                return;
            default:
                authPayActivity.hideLoadingDialog();
                authPayActivity.showResultDialog(authPayActivity.getString(R.string.ysai_payment_failed), null);
        }
    }
}
