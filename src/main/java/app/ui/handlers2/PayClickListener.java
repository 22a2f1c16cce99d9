/*
 * Routes two clicks of the payment screen by action code: 0 shows the discount when one is
 * available, and any other code selects a one-time charge for the clicked view.
 */
package app.ui.handlers2;

import android.view.View;

import com.selviro.ai.ui.AuthPayActivity;

public final class PayClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own branch; every other value selects a charge.
     */
    public final int action;

    public final AuthPayActivity activity;

    public PayClickListener(AuthPayActivity authPayActivity, int i) {
        this.action = i;
        this.activity = authPayActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AuthPayActivity authPayActivity = this.activity;
        switch (i) {
            case 0:
                authPayActivity.showDiscountIfAvailable();
                return;
            default:
                authPayActivity.selectOneCharge(view);
        }
    }
}
