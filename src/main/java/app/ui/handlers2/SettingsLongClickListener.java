/*
 * Long-click handler for SettingsActivity: mode 0 opens LogFileActivity and any other mode reveals
 * the stored user name in infoText.
 */
package app.ui.handlers2;

import android.view.View;

import app.core.AppContext;
import app.speech.UserInfoHolder;

import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.SettingsActivity;

public final class SettingsLongClickListener implements View.OnLongClickListener 
{

    public final SettingsActivity activity;
    public final int mode;

    public SettingsLongClickListener(SettingsActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (mode){
            case 0:
                AppContext.startActivity(activity, LogFileActivity.class);
                // Returning true consumes the long click, so no regular click follows it.
                return true;
            default:
                SettingsActivity onUserIdLongClick = activity;
                onUserIdLongClick.binding.infoText.setText((String) UserInfoHolder.userInfo.userName);
                onUserIdLongClick.binding.infoText.setVisibility(View.VISIBLE);
                return true;
        }
    }
}
