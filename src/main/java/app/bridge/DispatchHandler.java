package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.CallTransSummaryActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.ref.SoftReference;

import app.common.LogCallback;
import app.databinding.SummaryLayout;
import app.dispatch2.TaskDispatcher;
import app.permission.PermissionRequest;
import app.speech.AuthCallback;
import app.speech.DbResultCallback;
import app.speech.RepositoryHolder;
import app.speech.WxLoginManager;
import app.speech2.SpeechSession;
import app.ui.handlers2.AIChatClickTask;
import app.util.StringUtils;
import app.viewmodel.ChatStreamConsumer;
import app.voice.DeviceModel;
import app.voice.HttpResponse;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.EditCallback;
import call.HttpCallback;
import util.Logger2;

/**
 * One handler class for many callbacks; kind says what it stands for and what target is:
 * 5 (DeviceListFragment): confirming the location tip opens the location settings;
 * 8, 9, 10 (an ApiCallback): hands the request's outcome on to the target;
 * 12 (a capture session), 28 (AuthPayActivity, read by the discount dialog): only carry the target;
 * 13 (a FragmentActivity, from AppUtils.createHolder): builds permission requests for it;
 * 19 (WxLoginManager): the WeChat access-token reply, then the user info is fetched;
 * 22 (SpeechSession), 24 (AudioRecordService): microphone audio, sent to the recognizer / the service's listener;
 * 25 (AIChatClickTask): confirming the notification tip opens the app's notification settings;
 * 26 (AIDrawActivity): confirming clears the drawing history;
 * 27 (TaskDispatcher of AIHomeRecordCardActivity): the licence activation result is shown;
 * 29 (CallTransSummaryActivity): the entered text renames the call record.
 * 22 (SpeechSession) also follows the session's recorder: it tells the session when it starts and ends.
 * Built from an Activity alone, it keeps a soft reference for the picture selector.
 */
public final class DispatchHandler implements ApiCallback, ConfirmCallback, app.dialog.CommonDialogListener,
        EditCallback, LogCallback, HttpCallback, AuthCallback, DeviceModel {

    public final int kind;
    public Object target;
    public SoftReference<Activity> activityRef;

    public DispatchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public DispatchHandler(int kind) {
        this(kind, null);
    }

    public DispatchHandler(Activity activity) {
        this(0, activity);
        this.activityRef = new SoftReference<>(activity);
    }

    /** Kind 13: a request for these permissions on the target screen. */
    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest((FragmentActivity) target, permissions);
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        ((ApiCallback) target).onFailure(call, t);
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        ((ApiCallback) target).onResponse(call, response);
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 5: {
                Fragment fragment = (Fragment) target;
                fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return;
            }
            case 25: {
                Activity activity = ((AIChatClickTask) target).activity;
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                activity.startActivity(intent);
                return;
            }
            case 26:
                ((AIDrawActivity) target).viewModel.resources.clearChat();
                return;
            default:
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onInput(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        CallTransSummaryActivity activity = (CallTransSummaryActivity) target;
        RepositoryHolder.repository.queryCallTransInfo(activity.viewModel.lastTime,
                new DbResultCallback(RepositoryHolder.repository, text, 2));
        ((SummaryLayout) activity.binding).tvTitle.setText(text);
    }

    @Override
    public void onEnabledChanged() {
        recording(Boolean.TRUE);
    }

    @Override
    public void onDisabled() {
        recording(Boolean.FALSE);
    }

    /** Kind 22: tells the speech session whether its recorder runs. */
    private void recording(Boolean on) {
        ChatStreamConsumer consumer = kind == 22 ? ((SpeechSession) target).loadingListener : null;
        if (consumer != null) {
            consumer.accept(on);
        }
    }

    @Override
    public void onAmplitude(double amplitude) {
    }

    @Override
    public void closeStream(Throwable throwable) {
    }

    @Override
    public void onAudioData(int length, byte[] data) {
        if (data.length == 0) {
            return;
        }
        if (kind == 22) {
            SpeechSession session = (SpeechSession) target;
            if (session.running && session.asrClient != null) {
                session.asrClient.write(data);
            }
            return;
        }
        AudioRecordService service = (AudioRecordService) target;
        if (!service.isMute && service.listener != null) {
            service.listener.onAudioChunk(data);
        }
    }

    @Override
    public void onHttpResponse(HttpResponse response) {
        WxLoginManager manager = (WxLoginManager) target;
        if (!response.isSuccessful()) {
            manager.notifyLoginFail(response.message);
            return;
        }
        try {
            JSONObject json = new JSONObject(response.body.string());
            manager.accessToken = json.getString("access_token");
            manager.openId = json.getString("openid");
            WxLoginManager.fetchUserInfo(manager, manager.accessToken, manager.openId);
        } catch (IOException | JSONException e) {
            Logger2.error("ThirdLoginManager", "access token error " + e.getMessage());
            manager.notifyLoginFail(e.getMessage());
        }
    }

    @Override
    public void onIoError(IOException e) {
        ((WxLoginManager) target).notifyLoginFail(e.getMessage());
    }

    @Override
    public void onComplete() {
        AIHomeRecordCardActivity activity = (AIHomeRecordCardActivity) ((TaskDispatcher) target).secondary;
        activity.hideLoadingDialog();
        AIHomeRecordCardActivity.showActivationResult(activity, 0, "");
    }

    @Override
    public void onFail(int code, String error) {
        AIHomeRecordCardActivity activity = (AIHomeRecordCardActivity) ((TaskDispatcher) target).secondary;
        activity.hideLoadingDialog();
        AIHomeRecordCardActivity.showActivationResult(activity, code, error);
    }
}
