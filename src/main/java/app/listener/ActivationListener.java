package app.listener;


import androidx.lifecycle.Observer;

import java.util.ArrayList;

import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.talvelia.audio.R;

import app.bridge.ApiCall;
import app.device.QcCommand;
import app.dispatch2.TaskDispatcher;
import com.talvelia.audio.data.response.CustomResponse;
import com.talvelia.audio.data.response.LoginData;
import util.JsonUtils;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.viewmodel.FreeTalkViewModel;
import app.common.ErrorCallback;
import app.common.LogCallback;
import app.speech.PlayerListener;
import app.speech.UserInfoHolder;
import android.content.Intent;
import com.selviro.ai.ui.AuthPayActivity;
import app.toast.ToastUtil;
import app.viewmodel.UploadResultListener;
import app.voice.ActivityCallback;
import app.speech2.AiChatCall;
import app.speech2.AstSpeechModel;
import app.speech2.AudioServiceConnection;
import app.ui.handlers2.CallbackRouter;
import app.ui.handlers2.ResultHandler;
import app.voice.HttpResponse;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.EditCallback;
import app.databinding.RecordSummaryBinding;
import services.RecordStateListener;

/**
 * One listener class for many screens; kind says what target is and what each callback does:
 * 3 (an ApiCallback): keeps a successful login as the session, then hands the outcome on;
 * 9 (AudioServiceConnection of an AiChatCall): the recording service's state and audio for the call;
 * 10 (AstSpeechModel): microphone audio to the simultaneous-interpretation engine;
 * 12 (AIChatCallActivity), 28 (SimulInterpActivity): confirming the "still running" tip leaves the screen;
 * 16 (AuthPayActivity, also host): the free-trial activation failed;
 * 17 (BindPhoneActivity), 21 (EditPhoneActivity): the phone's verification answer: its success tip
 * closes the screen, a refusal shows its reason;
 * 18 (CallTransSummaryActivity): confirming re-summarises the call;
 * 19 (CallTranslationActivity): the call's audio is ready: shows the start control;
 * 20 (EditEmailActivity): the verification-code reply;
 * 22 (FreeTalkActivity): confirming clears the conversation;
 * 24 (RecordListActivity): the entered name saves the imported recording;
 * 25 (RecordSummaryActivity): playback events of the recording;
 * 26 (CallbackRouter of RetrievePasswordActivity): confirming the success tip closes the screen;
 * 27 (CallbackRouter of SettingsActivity): the result of the licence check: licensed, to be paid
 * (the payment screen, once logged in), not activated (the licence QR scan) or an error.
 */
public final class ActivationListener implements ApiCallback, ConfirmCallback, EditCallback, Observer<Object>,
        PlayerListener, LogCallback, RecordStateListener, ErrorCallback, UploadResultListener {

    public final int kind;
    public final Object target;
    public final Object host;

    public ActivationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.host = target;
    }

    /** Kind 16: the trial activation failed. */
    public void onActivationFailed() {
        AuthPayActivity activity = (AuthPayActivity) target;
        activity.hideLoadingDialog();
        activity.showTipDialog(activity.getString(R.string.ysai_auth_fail), null);
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        if (kind == 20) {
            EditEmailActivity activity = (EditEmailActivity) target;
            activity.showTipDialog(activity.getString(R.string.ysai_get_vcode_failed), null);
            return;
        }
        ((ApiCallback) target).onFailure(call, t);
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        CustomResponse login = kind == 3 ? (CustomResponse) response.secondary : null;
        if (login != null && ((HttpResponse) response.primary).isSuccessful() && login.getErrorCode() == 0 && login.getData() != null) {
            // The earphone app's session: kept in QcCommand.lock and saved for the next start.
            LoginData data = (LoginData) login.getData();
            QcCommand.lock.b = true;
            QcCommand.lock.c = data.getToken();
            QcCommand.lock.d = data.getUserInfo();
            TaskDispatcher.getInstance().putString("USER_TOKEN", data.getToken());
            TaskDispatcher.getInstance().putString("USER_INFO", JsonUtils.instance.toJson(data.getUserInfo()));
        }
        if (kind != 20) {
            ((ApiCallback) target).onResponse(call, response);
            return;
        }
        EditEmailActivity activity = (EditEmailActivity) target;
        CommonResponse body = (CommonResponse) response.secondary;
        if (!((HttpResponse) response.primary).isSuccessful() || body == null) {
            activity.showTipDialog(activity.getString(R.string.ysai_get_vcode_failed), null);
        } else if (body.getErrorCode() != 0) {
            activity.showTipDialog(ResponseCode.getCodeString(activity, body.getErrorCode()), null);
        } else {
            activity.binding.tvGetVcode.setEnabled(false);
            activity.clickListener.start();
            EditEmailActivity.updateCodeButtonColor(activity);
            activity.showTipDialog(activity.getString(R.string.ysai_get_vcode_success), null);
        }
    }

    /** Kinds 17 and 21: the server's answer to the phone and its code. */
    @Override
    public void onSuccess(Object answer) {
        int code = ((CommonResponse) answer).getErrorCode();
        BaseActivity activity = (BaseActivity) target;
        showPhoneTip(code == 0 ? activity.getString(R.string.ysai_modification_successful) : ResponseCode.getCodeString(activity, code),
                code == 0 ? new ActivityCallback(kind, this) : null);
    }

    @Override
    public void onFailure() {
        showPhoneTip(((BaseActivity) target).getString(R.string.ysai_modification_failed), null);
    }

    /** The tip of the phone screen (17 bind, 21 change); close, when given, closes it on OK. */
    private void showPhoneTip(String tip, ActivityCallback close) {
        if (kind == 17) {
            ((BindPhoneActivity) target).showTipDialog(tip, close);
        } else {
            ((EditPhoneActivity) target).showTipDialog(tip, close);
        }
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 12:
                ((AIChatCallActivity) target).finish();
                return;
            case 18:
                CallTransSummaryActivity.requestSummary((CallTransSummaryActivity) target);
                return;
            case 22: {
                // As the conversation screen clears: the saved talk, the rows, then an empty list for the screen.
                FreeTalkViewModel viewModel = ((FreeTalkActivity) target).viewModel;
                CallbackAdapter.getInstance().putString2("free_talk_cache", "");
                viewModel.itemsById.clear();
                viewModel.itemsLiveData.postValue(new ArrayList<>());
                return;
            }
            case 26:
                ((RetrievePasswordActivity) ((CallbackRouter) target).target).finish();
                return;
            case 28:
                ((SimulInterpActivity) target).finish();
                return;
            default:
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onInput(String text) {
        RecordListActivity activity = (RecordListActivity) target;
        activity.recordListViewModel.saveRecord(text, new ResultHandler(10, this));
    }

    @Override
    public void onChanged(Object value) {
        // The call's audio is ready (true as the screen opens): the screen waits for the start tap.
        if (Boolean.TRUE.equals(value)) {
            CallTranslationActivity.resetRecordingUi((CallTranslationActivity) target);
        }
    }

    @Override
    public void onFinish() {
        SettingsActivity settings = (SettingsActivity) ((CallbackRouter) target).target;
        settings.hideLoading();
        settings.resetViews();
        SettingsActivity.showAuthSuccess(settings);
    }

    @Override
    public void onReady() {
        SettingsActivity settings = (SettingsActivity) ((CallbackRouter) target).target;
        SettingsActivity.openQrScanner(settings);
    }

    @Override
    public void onError2(int code, String error) {
        SettingsActivity settings = (SettingsActivity) ((CallbackRouter) target).target;
        settings.resetViews();
        SettingsActivity.showActivationResult(settings, code, error);
    }

    @Override
    public void onAudioData(int length, byte[] data) {
        ((AstSpeechModel) target).encodeAndWrite(length, data);
    }

    @Override
    public void onServiceStateChanged(boolean isRecording, boolean isMicMuted) {
        AiChatCall call = (AiChatCall) ((AudioServiceConnection) target).owner;
        if (!isRecording) {
            call.stop();
        }
    }

    @Override
    public void onAudioChunk(byte[] data) {
        AiChatCall call = (AiChatCall) ((AudioServiceConnection) target).owner;
        if (call.rtasr != null && data.length != 0) {
            call.rtasr.write(data);
        }
    }

    @Override
    public void onStart() {
        if (kind == 27) {
            SettingsActivity settings = (SettingsActivity) ((CallbackRouter) target).target;
            if (!UserInfoHolder.userInfo.isLoggedIn()) {
                ToastUtil.show(settings, settings.getString(R.string.ysai_please_log_in));
                return;
            }
            settings.startActivity(new Intent(settings, AuthPayActivity.class));
            return;
        }
        ((RecordSummaryBinding) ((RecordSummaryActivity) target).binding).ivPlayOrPause.setSelected(true);
    }

    @Override
    public void onPause() {
        ((RecordSummaryBinding) ((RecordSummaryActivity) target).binding).ivPlayOrPause.setSelected(false);
    }

    @Override
    public void onStop() {
        ((RecordSummaryBinding) ((RecordSummaryActivity) target).binding).ivPlayOrPause.setSelected(false);
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onCompletion() {
        ((RecordSummaryBinding) ((RecordSummaryActivity) target).binding).ivPlayOrPause.setSelected(false);
    }

    @Override
    public void onProgressUpdate(int progress) {
        ((RecordSummaryBinding) ((RecordSummaryActivity) target).binding).sbProgress.setProgress(progress);
    }

    @Override
    public void onPrepared() {
    }
}
