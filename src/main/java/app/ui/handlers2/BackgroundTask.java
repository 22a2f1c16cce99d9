/*
 * Runs one of four follow-up jobs picked by mode, casting the target to the type that job expects,
 * so a task built with a mismatched pair fails with ClassCastException when run. Mode 0 finishes a
 * device payment activation on AuthPayActivity: it hides the loading dialog, may record an
 * analytics event and shows a success tip. Modes 1 and 2 restart the feature SDK with the current
 * app key and refresh SettingsActivity, differing only in how they reach that activity. Any other
 * mode shows the talk panel of VoiceTranslationActivity while it is talking.
 */
package app.ui.handlers2;

import android.content.Context;

import com.talvelia.audio.R;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import java.util.HashMap;

import analytics.Analytics;
import app.bridge.CallbackAdapter;
import app.databinding.VoiceTranslationBinding;
import app.listener.ActivationListener;
import app.speech.GlideManagerHolder;
import app.speech.UserInfoHolder;
import action.DialogAction;

public final class BackgroundTask implements Runnable {
    public final int mode;
    public final Object target;

    public BackgroundTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object obj2 = this.target;
        switch (mode) {
            case 0:
                final ActivationListener activationListener = (ActivationListener) obj2;
                final AuthPayActivity authPayActivity = (AuthPayActivity) activationListener.target;
                int payFlag = AuthPayActivity.DEFAULT_VALUE;
                authPayActivity.hideLoadingDialog();
                com.bumptech.glide.manager.s_2 userInfoState = GlideManagerHolder.networkMonitor;
                // The event, with a count of 1, is tracked only when b is true, using d cast to a
                // Context.
                if (userInfoState.b) {
                    HashMap map = new HashMap<>();
                    map.put("count", 1);
                    Analytics.trackEvent((Context) userInfoState.d, "device_activation_payment_success", map);
                }
                // The tip's dialog action is a DialogAction with code 16 that wraps the same
                // ActivationListener.
                authPayActivity.showTipDialog(authPayActivity.getString(R.string.ysai_auth_success), new DialogAction(16, activationListener));
                break;
            case 1:
                CacheClearCallback cacheClearCallback = (CacheClearCallback) obj2;
                cacheClearCallback.getClass();
                // The key is read from the shared user info on each run. unInitSDK and initSDK
                // both get it, and the views are reset only after the SDK is initialised again.
                String str = (String) UserInfoHolder.userInfo.appKey;
                // Re-initialise the SDK with the current key.
                FeatureAi.getInstance().unInitSDK(str);
                FeatureAi.getInstance().initSDK(str);
                // Mode 1 reaches the activity through two hops: the callback's target is a
                // CallbackAdapter whose secondary slot holds the SettingsActivity.
                CallbackAdapter callbackAdapter = (CallbackAdapter) cacheClearCallback.target;
                SettingsActivity settingsActivity = (SettingsActivity) callbackAdapter.secondary;
                int settingsCode = SettingsActivity.REQUEST_CODE;
                settingsActivity.resetViews();
                SettingsActivity.showAuthSuccess((SettingsActivity) callbackAdapter.secondary);
                break;
            case 2:
                SettingsCallback settingsCallback = (SettingsCallback) obj2;
                settingsCallback.getClass();
                String str2 = (String) UserInfoHolder.userInfo.appKey;
                FeatureAi.getInstance().unInitSDK(str2);
                FeatureAi.getInstance().initSDK(str2);
                SettingsActivity settingsActivity2 = settingsCallback.activity;
                int settingsCode2 = SettingsActivity.REQUEST_CODE;
                settingsActivity2.resetViews();
                SettingsActivity.showAuthSuccess(settingsActivity2);
                break;
            default:
                VoiceTranslationActivity voiceTranslationActivity = (VoiceTranslationActivity) obj2;
                // The panel is only ever made visible here (0 is View.VISIBLE); when talking is
                // false nothing is hidden.
                if (voiceTranslationActivity.talking) {
                    ((VoiceTranslationBinding) voiceTranslationActivity.binding).llTalk.setVisibility(0);
                }
                break;
        }
    }
}
