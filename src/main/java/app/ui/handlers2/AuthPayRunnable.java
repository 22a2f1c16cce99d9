/*
 * Reports a payment outcome on the AuthPayActivity held as the adapter's target: mode 0 shows the
 * failure dialog, and any other mode logs a usage event and shows the success dialog. Both paths
 * hide the loading dialog first, and holder.target must be an AuthPayActivity or the cast fails.
 */
package app.ui.handlers2;

import android.content.Context;

import com.bumptech.glide.manager.s_2;
import com.talvelia.audio.R;
import com.selviro.ai.ui.AuthPayActivity;
import analytics.Analytics;
import app.callback.CallbackAdapter;
import app.events.EventRouter;
import app.speech.GlideManagerHolder;

import java.util.HashMap;

public final class AuthPayRunnable implements Runnable {
    public final int mode;
    public final CallbackAdapter holder;

    public AuthPayRunnable(CallbackAdapter holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        CallbackAdapter holder = this.holder;
        switch (mode) {
            case 0: {
                AuthPayActivity activity = (AuthPayActivity) holder.target;
                int i = AuthPayActivity.DEFAULT_VALUE;
                activity.hideLoadingDialog();
                // A null callback means dismissing the failure dialog triggers nothing further.
                activity.showResultDialog(activity.getString(R.string.ysai_payment_failed), null);
                return;
            }
            default: {
                AuthPayActivity activity = (AuthPayActivity) holder.target;
                int i = AuthPayActivity.DEFAULT_VALUE;
                activity.hideLoadingDialog();
                s_2 userInfo = GlideManagerHolder.networkMonitor;
                if (userInfo.b) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("count", 1);
                    Analytics.logEvent((Context) userInfo.d, "device_activation_payment_success", hashMap);
                }
                // The success dialog carries an EventRouter over the same holder, so its follow-up
                // is routed back through that adapter.
                activity.showResultDialog(activity.getString(R.string.ysai_auth_success), new EventRouter(22, holder));
                return;
            }
        }
    }
}
