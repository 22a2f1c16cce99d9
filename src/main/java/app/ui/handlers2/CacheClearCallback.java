/*
 * Serves as both an auth callback and a confirm callback, driven by an action code and an untyped
 * target. As an auth callback it expects a CallbackAdapter whose secondary is a SettingsActivity.
 * As a confirm callback it expects a SettingsActivity for action 1 and a VoiceTranslationActivity
 * for any other action. A target of the wrong type for the path taken fails at the cast with a
 * ClassCastException.
 */
package app.ui.handlers2;

import com.talvelia.audio.R;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;

import app.bridge.CallbackAdapter;
import app.speech.AuthCallback;
import app.speech.ConfigHolder;
import app.speech.UserInfoHolder;
import app.viewmodel.VoiceTransViewModel;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.WheelPickerDialog;
import config.Constants;
import databinding.SettingsBinding;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public final class CacheClearCallback implements AuthCallback, ConfirmCallback {
    public final int action;

    /**
     * Its runtime type depends on which interface method runs and on action; see the cast in each
     * method.
     */
    public final Object target;

    public CacheClearCallback(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public void onComplete() {
        // The account type view is changed only when keepScreenOn is set. It becomes visible (0)
        // for members and GONE (8) otherwise.
        if (ConfigHolder.INSTANCE.keepScreenOn) {
            boolean isMember = UserInfoHolder.userInfo.accountType == Constants.ACCOUNT_TYPE_MEMBER;
            BaseActivity settingsActivity = (SettingsActivity) ((CallbackAdapter) this.target).secondary;
            ((SettingsBinding) settingsActivity.binding).accountTypeView.setVisibility(isMember ? 0 : 8);
        }
        // BackgroundTask with code 1 runs on a new thread, so its work happens off the calling
        // thread and after the view update.
        new Thread(new BackgroundTask(1, this)).start();
    }

    @Override
    public void onFail(int i, String str) {
        CallbackAdapter callbackAdapter = (CallbackAdapter) this.target;
        SettingsActivity settingsActivity = (SettingsActivity) callbackAdapter.secondary;
        // Code 109 requests a token refresh, using primary as the token string and a
        // SettingsCallback as the follow-up, and leaves loading visible. Any other code hides
        // loading and shows the error.
        if (i == 109) {
            UserInfoHolder.userInfo.refreshToken((String) callbackAdapter.primary, new SettingsCallback(settingsActivity));
            return;
        }
        settingsActivity.hideLoading();
        SettingsActivity.showErrorTip(settingsActivity, i, str);
    }

    private void clearActive() {
    }

    private void clearPending() {
    }

    @Override
    public void onCancel() {
        switch (this.action) {
            case 0:
            default:
        }
    }

    @Override
    public void onConfirm() {
        int i = this.action;
        if (i != 1) {
            VoiceTranslationActivity voiceTranslationActivity = (VoiceTranslationActivity) this.target;
            VoiceTransViewModel voiceTransViewModel = voiceTranslationActivity.viewModel;
            // Clearing stores an empty string under voice_trans_cache, empties the in-memory
            // items, and posts a new empty list for observers. postValue delivers the list on the
            // main thread whichever thread calls it.
            CallbackAdapter.getInstance().putString2("voice_trans_cache", "");
            voiceTransViewModel.chatItems.clear();
            voiceTransViewModel.cacheList.postValue(new ArrayList());
            ToastUtil.showToast(voiceTranslationActivity, voiceTranslationActivity.getString(R.string.ysai_delete_success));
        } else {
            SettingsActivity settingsActivity = (SettingsActivity) this.target;
            WheelPickerDialog wheelPickerDialog = settingsActivity.permissionDialog;
            // The dialog is configured and shown only when isAdded() is false. A null serverTypeOptions
            // keeps whatever options the dialog already has.
            if (!wheelPickerDialog.isAdded()) {
                List list = settingsActivity.serverTypeOptions;
                if (list != null) {
                    wheelPickerDialog.options = list;
                }
                // The picker result goes to a DeviceAuthResultCallback with code 5.
                wheelPickerDialog.resultCallback = new DeviceAuthResultCallback(settingsActivity, 5);
                // The serverType from the shared config becomes the wheel's starting position.
                wheelPickerDialog.defaultPosition = ConfigHolder.INSTANCE.serverType;
                wheelPickerDialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
            }
        }
    }
}
