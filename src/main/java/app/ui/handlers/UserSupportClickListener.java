/*
 * Handles the support screen buttons by mode: 0 closes the screen, 1 opens the dialer with the
 * support phone number, and any other mode opens a mail app addressed to the support mailbox. Both
 * contact paths first test the fixed value with isBlank and show the support error toast if it is
 * blank. Both also catch ActivityNotFoundException, so a device without a matching app logs an
 * error instead of crashing.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import util.Logger2;
import app.util.StringUtils;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.UserSupportActivity;

public final class UserSupportClickListener implements View.OnClickListener {
    public final int mode;
    public final UserSupportActivity activity;
    public UserSupportClickListener(UserSupportActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int defaultValue;
        switch (this.mode) {
            case 0:
                defaultValue = UserSupportActivity.DEFAULT_VALUE;
                activity.finish();
                break;
            case 1:
                defaultValue = UserSupportActivity.DEFAULT_VALUE;
                if (StringUtils.isBlank("15550100000")) {
                    com.blankj.utilcode.util.ToastUtils.showShort(activity.getString(R.string.support_error));
                } else {
                    // ACTION_DIAL only fills in the number for the user to call, so it needs no
                    // call permission, and FLAG_ACTIVITY_NEW_TASK starts the dialer in its own
                    // task.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:15550100000"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger2.error("UserSupportActivity", "jumpPhone error");
                    }
                }
                break;
            default:
                defaultValue = UserSupportActivity.DEFAULT_VALUE;
                if (StringUtils.isBlank("support@mail.example")) {
                    com.blankj.utilcode.util.ToastUtils.showShort(activity.getString(R.string.support_error));
                } else {
                    Uri uri = Uri.parse("mailto:support@mail.example");
                    // ACTION_SENDTO with a mailto URI limits the matching apps to ones that handle
                    // email.
                    Intent intent = new Intent("android.intent.action.SENDTO", uri);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger2.error("UserSupportActivity", "jumpEmail error");
                    }
                }
                break;
        }
    }
}
