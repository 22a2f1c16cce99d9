/*
 * Routes callbacks from many screens through one class: each instance carries a mode and a target,
 * and each callback casts the target to the screen it serves. A router must therefore be built
 * with the mode and target that match the interface it is registered for. In onFailure and
 * onResponse, modes 2, 3 and 7 serve the edit-password, edit-phone and register screens, and any
 * other mode serves the retrieve-password screen. The confirm and input dialogs switch on their
 * own modes, while the media-player callbacks and the user-info results ignore mode.
 */
package app.ui.handlers2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.TextView;

import com.talvelia.audio.R;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.concurrent.ExecutorService;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.chat.adapter.ChatListCallback;
import app.chat.ChatItemTask;
import app.common.ErrorCallback;
import util.Logger2;
import app.core.MainThread;
import app.config.ConfigProvider;
import databinding.CardRecordSummaryBinding;
import app.databinding.EditPasswordBinding;
import app.databinding.EditPhoneBinding;
import app.databinding.RecordSummaryBinding;
import app.databinding.RegisterBinding;
import app.dispatch2.TaskDispatcher2;
import app.listener.ActivationListener;
import app.speech.DbResultCallback;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;
import app.speech.TtsManager;
import app.speech.TtsManagerHolder;
import app.speech.UserInfoHolder;
import app.task.DelayedRunnable;
import app.util.StringUtils;
import app.util.AppUtils;
import app.viewmodel.BaseChatViewModel;
import app.viewmodel.SendCodeViewModel;
import app.viewmodel.SummaryViewModel2;
import app.viewmodel.UploadResultListener;
import app.voice.HttpResponse;
import app.voiceassistant.CommonDialog;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.EditCallback;

public final class CallbackRouter implements ErrorCallback, ChatListCallback, ApiCallback, ConfirmCallback, EditCallback, Listener, UploadResultListener {
    /**
     * Selects the branch in the callbacks that switch on it; onComplete2, onChatItemSelected, the
     * media-player callbacks and the user-info results ignore it.
     */
    public final int mode;
    /**
     * Cast to a different type per callback: mode 2 needs an EditPasswordActivity in onResponse,
     * while onFailure() and onSuccess need a MultiActionListener whose own target is a
     * UserInfoActivity.
     */
    public final Object target;

    public CallbackRouter(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private void noOp() {
    }

    private void doNothing() {
    }

    private void ignore() {
    }

    private void skip() {
    }

    /**
     * Runs when the call fails. Every mode shows its failure tip, modes 2, 3 and 7 also log the
     * error, and only mode 7 turns its get-code button back on.
     */
    @Override
    public void onFailure(ApiCall call, Throwable error) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 2:
                EditPasswordActivity editPasswordActivity = (EditPasswordActivity) target;
                int passwordFlag = EditPasswordActivity.INITIAL_VALUE;
                Logger2.d(editPasswordActivity.TAG, "error = " + error.getMessage());
                editPasswordActivity.showTipDialog(editPasswordActivity.getString(R.string.ysai_get_vcode_failed), null);
                return;
            case 3:
                EditPhoneActivity editPhoneActivity = (EditPhoneActivity) target;
                int phoneFlag = EditPhoneActivity.INITIAL_VALUE;
                Logger2.e(editPhoneActivity.TAG, "sendVerifyCode error " + error);
                editPhoneActivity.showTipDialog(editPhoneActivity.getString(R.string.ysai_get_vcode_failed), null);
                return;
            case 7:
                RegisterActivity registerActivity = (RegisterActivity) target;
                int registerState = RegisterActivity.DEFAULT_STATE;
                Logger2.d(registerActivity.TAG, "error = " + error.getMessage());
                // The tip is shown first. The get-code button is then enabled again so the user
                // can ask for a new code, and updateSendCodeColor recolours it to match.
                registerActivity.showTipDialog(registerActivity.getString(R.string.ysai_get_vcode_failed), null);
                ((RegisterBinding) registerActivity.binding).tvGetVcode.setEnabled(true);
                registerActivity.updateSendCodeColor();
                return;
            default:
                // Any mode other than 2, 3 or 7 lands here, so the target must be a
                // RetrievePasswordActivity.
                RetrievePasswordActivity retrievePasswordActivity = (RetrievePasswordActivity) target;
                String message = retrievePasswordActivity.getString(R.string.ysai_retrieve_password_fail);
                int retrieveFlag = RetrievePasswordActivity.DEFAULT_FLAG;
                retrievePasswordActivity.showTipDialog(message, null);
                return;
        }
    }

    /**
     * response.primary holds the HttpResponse and response.secondary the parsed CommonResponse; an
     * error code of 0 in the body counts as success.
     */
    @Override
    public void onResponse(ApiCall call, final CallbackAdapter response) {
        // This is the value the get-code button takes back for any nonzero error code except 2014.
        boolean enable = true;
        switch (this.mode) {
            case 2:
                final EditPasswordActivity editPasswordActivity = (EditPasswordActivity) this.target;
                if (((HttpResponse) response.primary).isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) response.secondary;
                    int passwordFlag = EditPasswordActivity.INITIAL_VALUE;
                    Logger2.e(editPasswordActivity.TAG, "sendVerifyCode = " + commonResponse);
                    // A successful reply with a null body falls through with no tip, and the
                    // button keeps whatever state it had.
                    if (commonResponse != null) {
                        int errorCode = commonResponse.getErrorCode();
                        // On success the button is disabled and recoloured before the countdown
                        // starts, and the success tip comes last.
                        if (errorCode == 0) {
                            ((EditPasswordBinding) editPasswordActivity.binding).tvGetVcode.setEnabled(false);
                            editPasswordActivity.updateTextColor();
                            editPasswordActivity.countdownTask.start();
                            editPasswordActivity.showTipDialog(editPasswordActivity.getString(R.string.ysai_get_vcode_success), null);
                        } else {
                            // A code of 2014 leads to setEnabled(false); any other nonzero code,
                            // say 2013, leads to setEnabled(true) so the user can retry.
                            editPasswordActivity.showTipDialog(ResponseCode.getCodeString(editPasswordActivity, errorCode), null);
                            ((EditPasswordBinding) editPasswordActivity.binding).tvGetVcode.setEnabled(errorCode == 2014 ? false : enable);
                            editPasswordActivity.updateTextColor();
                        }
                    }
                } else {
                    // An HTTP-level failure enables the button again whatever its previous state.
                    String failed = editPasswordActivity.getString(R.string.ysai_get_vcode_failed);
                    int passwordFlag = EditPasswordActivity.INITIAL_VALUE;
                    editPasswordActivity.showTipDialog(failed, null);
                    ((EditPasswordBinding) editPasswordActivity.binding).tvGetVcode.setEnabled(true);
                    editPasswordActivity.updateTextColor();
                }
                return;
            case 3:
                final EditPhoneActivity editPhoneActivity = (EditPhoneActivity) this.target;
                int phoneFlag = EditPhoneActivity.INITIAL_VALUE;
                final String tag = editPhoneActivity.TAG;
                Logger2.e(tag, "sendVerifyCode " + response);
                // Unlike mode 2, an unsuccessful HTTP reply here only shows the tip and leaves the
                // button untouched.
                if (!((HttpResponse) response.primary).isSuccessful()) {
                    editPhoneActivity.showTipDialog(editPhoneActivity.getString(R.string.ysai_get_vcode_failed), null);
                    return;
                }
                CommonResponse commonResponse2 = (CommonResponse) response.secondary;
                Logger2.e(tag, "sendVerifyCode = " + commonResponse2);
                // A null body and a nonzero code both end here. The null case uses the generic
                // failure text because there is no code to look up.
                if (commonResponse2 == null || commonResponse2.getErrorCode() != 0) {
                    editPhoneActivity.showTipDialog(commonResponse2 == null
                            ? editPhoneActivity.getString(R.string.ysai_get_vcode_failed)
                            : ResponseCode.getCodeString(editPhoneActivity, commonResponse2.getErrorCode()), null);
                    return;
                }
                ((EditPhoneBinding) editPhoneActivity.binding).tvGetVcode.setEnabled(false);
                // The button is disabled just above, and the countdown starts before the static
                // updatePhoneColor recolours it; the success tip comes last.
                editPhoneActivity.countdownTask.start();
                EditPhoneActivity.updatePhoneColor(editPhoneActivity);
                editPhoneActivity.showTipDialog(editPhoneActivity.getString(R.string.ysai_get_vcode_success), null);
                return;
            case 7:
                // Mirrors mode 2 for RegisterActivity, where the countdown object is held in the
                // field named textWatcher.
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                if (((HttpResponse) response.primary).isSuccessful()) {
                    CommonResponse commonResponse3 = (CommonResponse) response.secondary;
                    int registerState = RegisterActivity.DEFAULT_STATE;
                    Logger2.e(registerActivity.TAG, "sendVerifyCode = " + commonResponse3);
                    if (commonResponse3 != null) {
                        int errorCode2 = commonResponse3.getErrorCode();
                        if (errorCode2 == 0) {
                            ((RegisterBinding) registerActivity.binding).tvGetVcode.setEnabled(false);
                            registerActivity.updateSendCodeColor();
                            registerActivity.textWatcher.start();
                            registerActivity.showTipDialog(registerActivity.getString(R.string.ysai_get_vcode_success), null);
                        } else {
                            // The error code is read a second time below; the 2014 rule is the
                            // same as in mode 2.
                            registerActivity.showTipDialog(ResponseCode.getCodeString(registerActivity, errorCode2), null);
                            ((RegisterBinding) registerActivity.binding).tvGetVcode.setEnabled(commonResponse3.getErrorCode() == 2014 ? false : enable);
                            registerActivity.updateSendCodeColor();
                        }
                    }
                } else {
                    String failed = registerActivity.getString(R.string.ysai_get_vcode_failed);
                    int registerState = RegisterActivity.DEFAULT_STATE;
                    registerActivity.showTipDialog(failed, null);
                    ((RegisterBinding) registerActivity.binding).tvGetVcode.setEnabled(true);
                    registerActivity.updateSendCodeColor();
                }
                return;
            default:
                final RetrievePasswordActivity retrievePasswordActivity = (RetrievePasswordActivity) this.target;
                // A failed HTTP reply or a nonzero code only shows a tip, and the screen stays
                // open.
                if (!((HttpResponse) response.primary).isSuccessful()) {
                    String failed = retrievePasswordActivity.getString(R.string.ysai_retrieve_password_fail);
                    int failedFlag = RetrievePasswordActivity.DEFAULT_FLAG;
                    retrievePasswordActivity.showTipDialog(failed, null);
                    return;
                }
                CommonResponse commonResponse4 = (CommonResponse) response.secondary;
                if (commonResponse4 == null || commonResponse4.getErrorCode() != 0) {
                    String codeString = commonResponse4 == null
                            ? retrievePasswordActivity.getString(R.string.ysai_retrieve_password_fail)
                            : ResponseCode.getCodeString(retrievePasswordActivity, commonResponse4.getErrorCode());
                    int codeFlag = RetrievePasswordActivity.DEFAULT_FLAG;
                    retrievePasswordActivity.showTipDialog(codeString, null);
                    return;
                }
                String string = retrievePasswordActivity.getString(R.string.ysai_retrieve_password_success);
                // Only the success tip gets a dialog callback, an ActivationListener(26, this)
                // that holds this router; the failure tips pass null.
                ActivationListener finishListener = new ActivationListener(26, this);
                int successFlag = RetrievePasswordActivity.DEFAULT_FLAG;
                retrievePasswordActivity.showTipDialog(string, finishListener);
                return;
        }
    }

    /**
     * Expects a SettingsActivity. When checkConnectionRequirement returns true, the method returns
     * at once and leaves the loading indicator up. Otherwise it hides loading, sets activationType
     * back to 0 and posts an ActivationListener(27, this) through the shared user info.
     */
    @Override
    public void onComplete2() {
        SettingsActivity settingsActivity = (SettingsActivity) this.target;
        if (SettingsActivity.checkConnectionRequirement(settingsActivity)) {
            return;
        }
        settingsActivity.hideLoading();
        settingsActivity.activationType = 0;
        UserInfoHolder.userInfo.post(new ActivationListener(27, this));
    }

    /**
     * The target here is a MultiActionListener whose own target is the UserInfoActivity; a failed
     * modification only shows a tip and does not refresh.
     */
    @Override
    public void onFailure() {
        UserInfoActivity userInfoActivity = (UserInfoActivity) ((MultiActionListener) this.target).target;
        String string = userInfoActivity.getString(R.string.ysai_modification_failed);
        int userFlag = UserInfoActivity.NO_VALUE;
        userInfoActivity.showTipDialog(string, null);
    }

    /**
     * The item is wrapped in a ChatItemTask with code 3, and the same task object is posted on
     * either path below.
     */
    @Override
    public void onChatItemSelected(ChatListItem chatListItem) {
        ChatItemTask messageBubbleTask = new ChatItemTask(this, 3, chatListItem);
        TtsManager ttsManager = TtsManagerHolder.instance;
        if (!ttsManager.playing) {
            ((Handler) MainThread.instance.handler).post(messageBubbleTask);
        } else {
            // Stop the current speech first and give it a moment before handling the item.
            ttsManager.postRunnable(null);
            MainThread.instance.postDelayed(messageBubbleTask, 100L);
        }
    }

    /**
     * Mode 4 closes FreeTalkActivity. Mode 10 queues work for the record and closes
     * SimulInterpShowActivity. Any other mode sends the delete-account request from
     * UserInfoActivity.
     */
    @Override
    public void onConfirm() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 4:
                ((FreeTalkActivity) target).finish();
                return;
            case 10:
                final SimulInterpShowActivity simulInterpShowActivity = (SimulInterpShowActivity) target;
                BaseChatViewModel baseChatViewModel = simulInterpShowActivity.viewModel;
                long recordId = simulInterpShowActivity.recordId;
                // getClass() has no effect here except to throw NullPointerException when the view
                // model is null; the call on the repository below works the same way.
                baseChatViewModel.getClass();
                ExecutorService executorService = TranscriptRepository.executor;
                TranscriptRepository transcriptRepository = RepositoryHolder.repository;
                ConfigProvider configProvider = new ConfigProvider(11);
                transcriptRepository.getClass();
                // execute hands the DelayedRunnable to the repository's shared executor, and
                // finish() is called right after without waiting for it. The runnable carries the
                // repository, recordId and a ConfigProvider with code 11.
                TranscriptRepository.executor.execute(new DelayedRunnable(transcriptRepository, recordId, configProvider));
                simulInterpShowActivity.finish();
                return;
            default:
                SendCodeViewModel sendCodeViewModel = ((UserInfoActivity) target).viewModel;
                DeleteAccountCallback deleteAccountCallback = new DeleteAccountCallback(this);
                // The call's result goes to a TaskDispatcher2 with code 15 that wraps a
                // DeleteAccountCallback built on this router.
                sendCodeViewModel.api.execute().enqueue(new TaskDispatcher2(15, deleteAccountCallback));
                return;
        }
    }

    /**
     * Mode 5 checks a license string for QRCodeScanActivity; any other mode renames the record
     * shown in RecordSummaryActivity.
     */
    @Override
    public void onInput(String str) {
        switch (this.mode) {
            case 5:
                // Full-width commas are accepted as separators.
                if (str != null) {
                    str = str.replace("\uff0c", ",");
                }
                // Read as a regular expression, the pattern needs at least two commas with text on
                // each side. "a,b,c" passes, and so does "a,b,c,d" because .+ can span commas,
                // while "a,b" and ",b,c" fail.
                boolean matches = StringUtils.matches(str, "^.+,.+,.+$");
                Object obj = this.target;
                if (matches) {
                    QRCodeScanActivity qRCodeScanActivity = (QRCodeScanActivity) obj;
                    qRCodeScanActivity.scanResult = str;
                    qRCodeScanActivity.finishWithResult();
                    ((QRCodeScanActivity) this.target).finish();
                } else {
                    // A rejected code shows the format tip only when isAdded() is false. Scanning is
                    // re-enabled either way.
                    QRCodeScanActivity qRCodeScanActivity2 = (QRCodeScanActivity) obj;
                    String string = qRCodeScanActivity2.getString(R.string.ysai_license_format_error);
                    CommonDialog commonDialog = qRCodeScanActivity2.resultHandler;
                    if (!commonDialog.isAdded()) {
                        commonDialog.title = qRCodeScanActivity2.getString(R.string.ysai_tip);
                        commonDialog.message = string;
                        commonDialog.showCancel = false;
                        commonDialog.show(qRCodeScanActivity2.getSupportFragmentManager(), "QRCodeScanActivity");
                    }
                    ((QRCodeScanActivity) this.target).cameraScan.canScan = true;
                }
                return;
            default:
                // Blank input returns at once, so the title keeps its old text and nothing is
                // queried.
                final RecordSummaryActivity recordSummaryActivity = (RecordSummaryActivity) this.target;
                if (StringUtils.isBlank(str)) {
                    return;
                }
                SummaryViewModel2 summaryViewModel2 = recordSummaryActivity.viewModel;
                summaryViewModel2.getClass();
                if (!StringUtils.isBlank(str)) {
                    ExecutorService executorService = TranscriptRepository.executor;
                    TranscriptRepository transcriptRepository = RepositoryHolder.repository;
                    long recordId = summaryViewModel2.lastUpdate;
                    transcriptRepository.getClass();
                    // The query uses the view model's lastUpdate as the record id and gets a
                    // DbResultCallback holding the repository, the new text and code 1. The title
                    // below is set whatever the query's outcome.
                    transcriptRepository.queryRecordInfo(recordId, new DbResultCallback(transcriptRepository, str, 1));
                }
                ((RecordSummaryBinding) recordSummaryActivity.binding).tvTitle.setText(str);
                return;
        }
    }

    /**
     * Only mode 5 acts on cancel, turning scanning back on; mode 4 and every other mode return
     * without doing anything.
     */
    @Override
    public void onCancel() {
        switch (this.mode) {
            case 4:
                return;
            case 5:
                ((QRCodeScanActivity) this.target).cameraScan.canScan = true;
                return;
            default:
                return;
        }
    }

    /**
     * The media-player callbacks from here on all expect a CardRecordSummaryActivity and keep its
     * controls in step with playback: ivPlayOrPause is selected on start and cleared on pause or
     * completion.
     */
    @Override
    public void onPause() {
        Logger2.d("CardRecordSummaryActivity", "onPause");
        BaseActivity baseActivity = (CardRecordSummaryActivity) this.target;
        int state = CardRecordSummaryActivity.DEFAULT_VALUE;
        ((CardRecordSummaryBinding) baseActivity.binding).ivPlayOrPause.setSelected(false);
    }

    /**
     * Starting also resets the elapsed-time label to the formatted value of zero until a progress
     * update replaces it.
     */
    @Override
    public void onStart() {
        Logger2.d("CardRecordSummaryActivity", "onStart");
        BaseActivity baseActivity = (CardRecordSummaryActivity) this.target;
        int state = CardRecordSummaryActivity.DEFAULT_VALUE;
        ((CardRecordSummaryBinding) baseActivity.binding).ivPlayOrPause.setSelected(true);
        ((CardRecordSummaryBinding) baseActivity.binding).tvNowDuration.setText(AppUtils.formatDuration(0L));
    }

    /**
     * Mode 0 only logs. Any other mode calls postRunnable(null) on the shared TtsManager, the same
     * call onChatItemSelected makes while speech is playing.
     */
    @Override
    public void onStop() {
        switch (this.mode) {
            case 0:
                Logger2.d("CardRecordSummaryActivity", "onStop");
                return;
            default:
                TtsManagerHolder.instance.postRunnable(null);
                return;
        }
    }

    /**
     * Uses the same two-level target as onFailure(); the tip is shown before refreshUserInfo is
     * called.
     */
    @Override
    public void onSuccess(Object obj) {
        Boolean bool = (Boolean) obj;
        UserInfoActivity userInfoActivity = (UserInfoActivity) ((MultiActionListener) this.target).target;
        String string = userInfoActivity.getString(R.string.ysai_modification_successful);
        int userFlag = UserInfoActivity.NO_VALUE;
        userInfoActivity.showTipDialog(string, null);
        userInfoActivity.refreshUserInfo();
    }

    /**
     * Finishing the seek is left to the activity's player holder; no view is touched here.
     */
    @Override
    public void onSeekComplete() {
        Logger2.d("CardRecordSummaryActivity", "onSeekComplete");
        ((CardRecordSummaryActivity) this.target).streamPlayerHolder.completeSeek();
    }

    @Override
    public void onCompletion() {
        Logger2.d("CardRecordSummaryActivity", "onCompletion");
        BaseActivity baseActivity = (CardRecordSummaryActivity) this.target;
        int state = CardRecordSummaryActivity.DEFAULT_VALUE;
        ((CardRecordSummaryBinding) baseActivity.binding).ivPlayOrPause.setSelected(false);
    }

    /**
     * The seek bar takes progress as given, while the time label is read from the MediaPlayer's
     * current position and falls back to 0 when the player is null.
     */
    @Override
    public void onProgressUpdate(int progress) {
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.q(progress, "onProgressUpdate ",
                "CardRecordSummaryActivity");
        CardRecordSummaryActivity cardRecordSummaryActivity = (CardRecordSummaryActivity) this.target;
        int state = CardRecordSummaryActivity.DEFAULT_VALUE;
        ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).sbProgress.setProgress(progress);
        TextView currentTimeText = ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).tvNowDuration;
        MediaPlayer mediaPlayer = (MediaPlayer) cardRecordSummaryActivity.streamPlayerHolder.mediaPlayer;
        currentTimeText.setText(AppUtils.formatDuration(mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0));
    }

    /**
     * The total-duration label is filled in when the player reports it is prepared, with 0 when no
     * MediaPlayer is held.
     */
    @Override
    public void onPrepared() {
        Logger2.d("CardRecordSummaryActivity", "onPrepared");
        CardRecordSummaryActivity cardRecordSummaryActivity = (CardRecordSummaryActivity) this.target;
        int state = CardRecordSummaryActivity.DEFAULT_VALUE;
        TextView durationText = ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).tvDuration;
        MediaPlayer mediaPlayer = (MediaPlayer) cardRecordSummaryActivity.streamPlayerHolder.mediaPlayer;
        durationText.setText(AppUtils.formatDuration(mediaPlayer != null ? mediaPlayer.getDuration() : 0));
    }
}
