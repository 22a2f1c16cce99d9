package app.ui.handlers2;

import android.content.Intent;
import android.view.View;

import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.SettingsActivity;

/**
 * The record-card home screen's entries: 1-7 the AI features as on the AI home (text translation,
 * conversation, voice translation, simultaneous interpretation, chat, drawing, free talk), 11 the
 * card recordings and 12 call translation, each through the permission, environment and licence
 * checks (checkPermissionThen, then HomeActionTask2). 0 the earphone choice, 8 closes, 9 settings,
 * 10 the DeepSeek web chat, 13 the profile (or the login).
 */
public final class HomeClickListener2 implements View.OnClickListener {
    public final AIHomeRecordCardActivity activity;
    public final int kind;

    public HomeClickListener2(AIHomeRecordCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                HomeClickListener.showDevices(activity, activity.dialogHelper, new HomeActionTask2(activity, 0));
                return;
            case 8:
                activity.finish();
                return;
            case 9:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            case 10:
                HomeClickListener.openDeepSeek(activity);
                return;
            case 11:
                activity.checkPermissionThen(new HomeActionTask2(activity, 8));
                return;
            case 12:
                activity.checkPermissionThen(new HomeActionTask2(activity, 9));
                return;
            case 13:
                HomeClickListener.openProfile(activity);
                return;
            default:
                activity.checkPermissionThen(new HomeActionTask2(activity, kind));
        }
    }
}
