/*
 * Runs one screen action, chosen by the integer kind fixed at construction, against the activity
 * it was built with. execute casts that activity to the screen type each kind expects, so pairing
 * a kind with a different activity throws a ClassCastException. Kinds 0 and 1 hand a
 * DeferredAction wrapping this task to a permission check, and kind 5 goes through a login request
 * when the user is signed out. Kind 3 toggles free-talk speech recognition and the default toggles
 * the stored play type. Kind 2 opens the card record screen and kind 4 deletes the listed log
 * files.
 */
package app.ui.handlers2;

import android.content.SharedPreferences;

import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.CardRecordActivity;
import com.selviro.ai.ui.CardRecordListActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.io.File;
import java.util.List;

import core.UserInfo2;
import app.bridge.CallbackAdapter;
import app.common.ActionTask;
import util.Logger2;
import files.FileUtils;
import config.Constants;
import app.speech.AudioSourceHolder;
import app.speech.TtsManagerHolder;
import app.speech.UserInfoHolder;
import app.core.AppContext;
import app.tasks.DeferredAction;
import app.viewmodel.FreeTalkViewModel;

public final class ActivityActionTask extends ActionTask {
    /**
     * Selects the branch in execute; any value outside 0 to 5 falls to the play-type toggle in the
     * default branch.
     */
    public final int kind;
    public final BaseActivity activity;

    public ActivityActionTask(final BaseActivity activity, final int ext) {
        this.kind = ext;
        this.activity = activity;
    }
    
    @Override
    public final void execute() {
        final int kind = this.kind;
        final BaseActivity activity = this.activity;
        switch (kind) {
            case 2: {
                AppContext.start((CardRecordListActivity) activity, CardRecordActivity.class);
                return;
            }
            case 5: {
                final UserInfoActivity userInfoActivity = (UserInfoActivity)activity;
                final UserInfo2 userInfo = UserInfoHolder.userInfo;
                if (!userInfo.isLoggedIn()) {
                    // When signed out, requestLogin gets a MultiActionListener of kind 6 holding
                    // this task, and the device list is not opened in this branch.
                    userInfo.requestLogin(new MultiActionListener(6, this));
                }
                else {
                    AppContext.start(userInfoActivity, AuthDeviceListActivity.class);
                }
                return;
            }
            case 0: {
                final AIHomeActivity aiHomeActivity = (AIHomeActivity)activity;
                // A DeferredAction of kind 27 wrapping this task is what checkPermissionsThen
                // receives; the action does not start directly here.
                final DeferredAction action = new DeferredAction(27, this);
                final int n = AIHomeActivity.INITIAL_CODE;
                aiHomeActivity.checkPermissionsThen(action);
                return;
            }
            case 4: {
                final LogFileActivity logFileActivity = (LogFileActivity)activity;
                // Deletes each file in the adapter's current list by its path, then calls initData
                // once after all deletes; files outside that list are left alone.
                for (final File file : (List<File>) logFileActivity.logAdapter.getCurrentList()) {
                    FileUtils.deleteFile(file.getPath());
                }
                logFileActivity.initData();
                return;
            }
            case 3: {
                final FreeTalkActivity freeTalkActivity = (FreeTalkActivity)activity;
                final String tag = freeTalkActivity.tag;
                // The worker's active state decides the direction: idle starts a recognition
                // session, active stops the running one.
                if (!freeTalkActivity.viewModel.worker.isActive()) {
                    // The recorder is prepared only if it is not already showing: delayMillis is
                    // set to 10000 ms, then a FreeTalkTask of kind 2 is posted through
                    // runOnUiThread.
                    if (!freeTalkActivity.voiceRecorder.isShowing()) {
                        freeTalkActivity.voiceRecorder.delayMillis = 10000L;
                        freeTalkActivity.runOnUiThread(new FreeTalkTask(freeTalkActivity, 2));
                    }
                    // The TTS callback is cleared and SCO started before startSession, which gets
                    // the tag, both languages and true.
                    TtsManagerHolder.INSTANCE.setCallback(null);
                    Logger2.d(tag, "startASR");
                    AudioSourceHolder.INSTANCE.startSco();
                    final FreeTalkViewModel viewModel = freeTalkActivity.viewModel;
                    final String languageIn = freeTalkActivity.languageIn;
                    final String languageOut = freeTalkActivity.languageOut;
                    viewModel.worker.startSession(tag, languageIn, true, languageOut);
                }
                else {
                    Logger2.d(tag, "stopASR");
                    // On stop, SCO is stopped before the worker session.
                    AudioSourceHolder.INSTANCE.stopSco();
                    freeTalkActivity.viewModel.worker.stopSession();
                }
                return;
            }
            case 1: {
                final AIHomeRecordCardActivity aiHomeRecordCardActivity = (AIHomeRecordCardActivity)activity;
                final DeferredAction action = new DeferredAction(28, this);
                final int n = AIHomeRecordCardActivity.DEFAULT_CODE;
                aiHomeRecordCardActivity.checkPermissionThen(action);
                return;
            }
            default: {
                final VoiceTranslationActivity instance = (VoiceTranslationActivity)activity;
                final CallbackAdapter n = CallbackAdapter.getInstance();
                final int f = Constants.PLAY_TYPE_DEFAULT;
                // toggle between the two play types
                if (((SharedPreferences) n.primary).getInt("vt_play_type", f) == f) {
                    CallbackAdapter.getInstance().putInt2(Constants.PLAY_TYPE_ALTERNATE, "vt_play_type");
                }
                else {
                    CallbackAdapter.getInstance().putInt2(f, "vt_play_type");
                }
                final int mode = VoiceTranslationActivity.DEFAULT_MODE;
                // The icon update is called only after the new value has been written.
                instance.updatePlayTypeIcon();
                return;
            }
        }
    }
}
