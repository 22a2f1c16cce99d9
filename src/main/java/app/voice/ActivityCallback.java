/*
 * Routes callbacks from many listener interfaces into one class, where the int kind picks the
 * branch and the target object is cast to the type that branch needs. Methods serve screen
 * handlers: login and verification-code replies, dialog confirm and cancel, authorization results,
 * record import progress, account edits, and audio or speech session events. Constructors pair
 * each kind with a target that is passed in or built on the spot, such as a pool, a set, a list or
 * a lock holder. readElement and parseIntegerElement fill the shared fields of an EbmlExtractor
 * target, so they must be called in the stream's element order. A kind and target that do not
 * match fail with ClassCastException at the first cast.
 */
package app.voice;

import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.SparseArray;
import android.widget.EditText;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.talvelia.audio.R;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.base.BaseActivity;

import services.RecordStateListener;
import call.HttpCallback;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.chat.adapter.ChatListCallback;
import app.common.AudioRecorder;
import app.common.LogCallback;
import util.Logger2;
import app.core.MainThread;
import app.config.Config;
import app.config.ConfigDefaults;
import app.config.LockHolder;
import app.content.ContentInfoApi25;
import databinding.AiActivityCallTranslationBinding;
import app.databinding.RetrievePasswordBinding;
import databinding.SettingsBinding;
import app.device.dispatch.CommandFrame;
import app.dispatch2.BindCallback;
import app.dispatch3.TaggedHandler;
import app.fragment.ConnectionView;
import app.listener.ActivationListener;
import app.media.MediaParseException;
import app.media.container.EbmlExtractor;
import app.media.container.TrackInfo;
import app.media.container.VarintReader;
import app.media.io.EncryptionKeyData;
import app.media.io.MediaInput;
import app.common.CallState;
import config.Constants;
import app.core.AppContext;
import app.net.TimedPool;
import app.net.task.Scheduler;
import app.registry.RegistryEntry;
import app.registry.TypeRegistry;
import app.request.RequestState;
import app.speech.AuthCallback;
import app.speech.ConfigHolder;
import app.speech.RepositoryHolder;
import app.speech.TtsManager;
import app.speech.TtsManagerHolder;
import app.speech.WxLoginManager;
import app.speech2.AudioServiceConnection;
import app.speech2.LocalSummaryRepository;
import app.speech2.RecognitionCallback;
import app.speech2.SpeechSession;
import app.chat.ChatItemTask;
import app.util.StringUtils;
import app.ui.handlers2.CallbackRouter;
import app.ui.handlers2.PermissionRequestCallback;
import app.runnable.ShowRunnable;
import app.util.AppUtils;
import app.viewmodel.CallTransInfoHandler;
import app.viewmodel.ChatStreamConsumer;
import app.viewmodel.SummaryViewModel3;
import app.viewmodel.UploadResultListener;
import app.viewmodel.ViewObserver;
import app.voiceassistant.CommonDialog;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.EditDialog;
import app.voiceassistant.LoadingDialog;
import device.DeviceManager;
import device.ItemAiChatImageBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements every listener type so one instance can be handed to whichever API needs it; the kind
 * field decides how each call is read.
 */
public final class ActivityCallback
        implements
        DeviceModel,
        HttpCallback,
        RecordStateListener,
        LogCallback,
        Config.Provider,
        ConfirmCallback,
        AuthCallback,
        Observer,
        UploadResultListener,
        ChatListCallback,
        ApiCallback,
        RecognitionCallback {
    /**
     * Picks the branch in each method that switches on it; methods without a switch do not read it
     * and assume one fixed target type. The value a constructor stores must match the type held in
     * target.
     */
    public final int kind;
    /**
     * Each callback casts this object to the type it expects. Nested targets such as
     * ActivationListener or CallbackAdapter are unwrapped through their own target or secondary
     * fields.
     */
    public final Object target;

    /**
     * Pairs an already built target with its kind; the caller must pass a target whose type
     * matches the branches that kind reaches.
     */
    public ActivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void clearPendingG() {
    }

    private void clearPendingI() {
    }

    private void clearPendingX() {
    }

    private void clearPendingZ() {
    }

    /**
     * Sends true to the session's loadingListener when one is set; onDisabled sends false to the
     * same consumer, and nothing happens while it is null.
     */
    @Override
    public void onEnabledChanged() {
        ChatStreamConsumer consumer = ((SpeechSession) target).loadingListener;
        if (consumer != null) {
            consumer.accept(Boolean.TRUE);
        }
    }

    @Override
    public void closeStream(Throwable throwable) {
        // Ignores the passed throwable and closes the RequestState target; any failure from close,
        // checked or not, propagates unchanged through rethrow.
        try {
            ((RequestState) target).close();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onChanged(Object value) {
        // The observed value must be a Long duration, because a null value fails on unboxing. The
        // formatted text goes into the record-time view of the call translation binding.
        Long duration = (Long) value;
        BaseActivity activity = (CallTranslationActivity) target;
        ((AiActivityCallTranslationBinding) activity.binding).tvRecordTime.setText(AppUtils.formatDuration(duration.longValue()));
    }

    @Override
    public void onFailure(ApiCall apiCall, Throwable th) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 25 belongs to the login screen and appends the error text to a fixed failure label.
        // Every other kind is treated as the retrieve-password screen, which logs the error and
        // shows the verification-code failure message.
        switch (kind) {
            case 25: {
                LoginActivity activity = (LoginActivity) target;
                String message = activity.getString(R.string.ysai_login_fail) + " 三方登录异常 " + th.getMessage();
                activity.showTipDialog(message);
                break;
            }
            default:
                RetrievePasswordActivity activity = (RetrievePasswordActivity) target;
                Logger2.debug(activity.tag, "error = " + th.getMessage());
                activity.showMessage(activity.getString(R.string.ysai_get_vcode_failed), null);
        }
    }

    @Override
    public void onDisabled() {
        ChatStreamConsumer consumer = ((SpeechSession) target).loadingListener;
        if (consumer != null) {
            consumer.accept(Boolean.FALSE);
        }
    }

    @Override
    public void onResponse(ApiCall apiCall, CallbackAdapter callbackAdapter) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 25 handles a third-party login reply and every other kind a verification-code
        // reply. Both branches check the HTTP status in primary before reading the parsed body in
        // secondary.
        switch (kind) {
            case 25: {
                LoginActivity activity = (LoginActivity) target;
                if (((HttpResponse) callbackAdapter.primary).isSuccessful()) {
                    LoginResponse loginResponse = (LoginResponse) callbackAdapter.secondary;
                    // Login counts as done only when the body parsed and its error code is 0. A
                    // null body falls to the generic failure text instead of a code lookup.
                    if (loginResponse != null && loginResponse.getErrorCode() == 0) {
                        UserInfo userInfo = ((LoginResponse) callbackAdapter.secondary).getData().getUserInfo();
                        // Navigation to a home screen happens only when isAutoJump is set; the
                        // record card configuration picks the card home, and any other value picks
                        // the regular home.
                        if (activity.isAutoJump) {
                            Class homeClass;
                            if (ConfigHolder.instance.volume == Constants.RECORD_CARD) {
                                homeClass = AIHomeRecordCardActivity.class;
                            } else {
                                homeClass = AIHomeActivity.class;
                            }

                            AppContext.startActivity(activity, homeClass);
                        }

                        // A blank user name sends the user on to phone binding when the further
                        // check on the activity also passes. finish runs in every success case, so
                        // the login screen always closes after success.
                        if (StringUtils.isBlank(userInfo.getUserName()) && com.bumptech.glide.d_2.p(activity)) {
                            AppContext.startActivity(activity, BindPhoneActivity.class);
                        }

                        activity.finish();
                    } else {
                        String codeString = loginResponse == null
                                ? activity.getString(R.string.ysai_login_fail)
                                : ResponseCode.getCodeString(activity, loginResponse.getErrorCode());
                        activity.showTipDialog(codeString);
                    }
                } else {
                    // A failed HTTP status shows the numeric response code after a fixed label.
                    String message = activity.getString(R.string.ysai_login_fail) + " 三方登录请求失败 " + ((HttpResponse) callbackAdapter.primary).code;
                    activity.showTipDialog(message);
                }
                break;
            }
            default:
                RetrievePasswordActivity activity = (RetrievePasswordActivity) target;
                boolean success = ((HttpResponse) callbackAdapter.primary).isSuccessful();
                // The get-code button is enabled by default; only error code 2014 keeps it
                // disabled after a server error.
                boolean enable = true;
                if (success) {
                    CommonResponse response = (CommonResponse) callbackAdapter.secondary;
                    Logger2.info(activity.tag, "sendVerifyCode = " + response);
                    // A successful status with a null body changes neither the message nor the
                    // button.
                    if (response != null) {
                        int errorCode = response.getErrorCode();
                        // On success the get-code button is disabled, the countdown started and
                        // the success message shown. updateSendButton follows each enable change
                        // so the send button matches it.
                        if (errorCode == 0) {
                            ((RetrievePasswordBinding) activity.binding).tvGetVcode.setEnabled(false);
                            activity.updateSendButton();
                            activity.countDownTimer.start();
                            activity.showMessage(activity.getString(R.string.ysai_get_vcode_success), null);
                            ((RetrievePasswordBinding) activity.binding).tvGetVcode.setEnabled(false);
                            activity.updateSendButton();
                        } else {
                            // Other codes show their mapped text. Example: code 2014 leaves
                            // tvGetVcode disabled, and any other nonzero code enables it again.
                            activity.showMessage(ResponseCode.getCodeString(activity, errorCode), null);
                            RetrievePasswordBinding binding = (RetrievePasswordBinding) activity.binding;
                            if (errorCode == 2014) {
                                enable = false;
                            }

                            binding.tvGetVcode.setEnabled(enable);
                            activity.updateSendButton();
                        }
                    }
                } else {
                    // A failed HTTP status enables the get-code button again so the user can
                    // retry.
                    String message = activity.getString(R.string.ysai_get_vcode_failed);
                    activity.showMessage(message, null);
                    ((RetrievePasswordBinding) activity.binding).tvGetVcode.setEnabled(true);
                    activity.updateSendButton();
                }
        }
    }

    @Override
    public void onServiceStateChanged(boolean isRecording, boolean isMicMuted) {
        Logger2.debug("AIChatCallModelImpl", "onServiceStateChanged: isRecording=" + isRecording + ", isMuted=" + isMicMuted);

        // The target is the service connection; its owner holds the call state that this method
        // tears down.
        LocalSummaryRepository repository = (LocalSummaryRepository) ((AudioServiceConnection) target).owner;
        ConnectionView callView = repository.callView;
        // Mute state is forwarded on every change, whether recording or not.
        if (callView != null) {
            callView.setMuted(isMicMuted);
        }

        // Stopping runs in order: observers see STOPPED, the recognizer stops and asrRunning is
        // cleared so onAudioChunk drops later audio, the language model stops, the recorder flag
        // is cleared and callActive is reset. Each step skips null parts, so a call that only half
        // started can still stop.
        if (!isRecording) {
            StateInfo stateInfo = new StateInfo(CallState.STOPPED);
            ViewObserver stateObserver = repository.stateObserver;
            if (stateObserver != null) {
                stateObserver.dispatch(stateInfo);
            }

            Logger2.debug("AIChatCallModelImpl", "stopAICall");

            RTASR rtasr = repository.rtasr;
            if (rtasr != null) {
                rtasr.stop();
            }

            repository.asrRunning = false;

            LLM llm = repository.llm;
            if (llm != null) {
                llm.stop();
            }

            // The recorder flag is touched only while the service is bound and its session is
            // still recording.
            if (repository.serviceBound) {
                AudioRecordService audioService = repository.audioService;
                if (audioService != null) {
                    AudioRecorder recService = audioService.session;
                    if (recService != null && recService.recording) {
                        audioService.session.recording = false;
                    }
                }
            }

            repository.callActive = false;
        }
    }

    @Override
    public void onFailure() {
        // Shows the modification-failed tip with no handler, for every kind.
        EditEmailActivity activity = (EditEmailActivity) target;
        String message = activity.getString(R.string.ysai_modification_failed);
        activity.showTipDialog(message, null);
    }

    @Override
    public void onChatItemSelected(ChatListItem chatListItem) {
        // Task kind 4 carries this callback and the chosen item. While speech is playing, the TTS
        // manager is first called with null and the task runs 100 ms later on the main thread;
        // otherwise the task is posted with no delay.
        ChatItemTask task = new ChatItemTask(this, 4, chatListItem);
        TtsManager ttsManager = TtsManagerHolder.instance;
        if (ttsManager.playing) {
            ttsManager.postRunnable(null);
            MainThread handler = MainThread.instance;
            handler.postDelayed(task, 100L);
        } else {
            MainThread mainThread = MainThread.instance;
            ((Handler) mainThread.handler).post(task);
        }
    }

    @Override
    public void onConfirm() {
        int kind = this.kind;
        // Kinds 12, 14, 15, 16, 17 and 18 each name their screen; every other kind is taken as an
        // ActivationListener wrapping the phone edit screen.
        switch (kind) {
            case 12: {
                AIChatActivity activity = (AIChatActivity) target;
                // Stops the chat by cancelling pending work, resetting the speech UI, resuming the
                // chat store and stopping playback, in that order.
                activity.viewModel.cancelAll();
                activity.stopAsrUi();
                activity.viewModel.chatStore.resume();
                activity.viewModel.stopPlayback(null);
                return;
            }
            case 14: {
                AIHomeRecordCardActivity activity = (AIHomeRecordCardActivity) target;
                Intent intent = new Intent(activity, QRCodeScanActivity.class);
                // A result of 0 means the camera permission is granted, so the scanner starts at
                // once. Otherwise a tip asks for the permission, with a BindCallback of kind 27
                // carrying the same intent.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
                    activity.permissionLauncher.launch(intent);
                } else {
                    String prompt = activity.getString(R.string.ysai_camera_permission_prompt);
                    activity.showPermissionTip(prompt, new BindCallback(activity, 27, intent));
                }
                return;
            }
            case 15: {
                AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) target;
                Intent intent = new Intent(activity, QRCodeScanActivity.class);
                // Same check as kind 14, but this one launches through imagePickerLauncher and
                // asks through a PermissionRequestCallback holding the intent.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
                    activity.imagePickerLauncher.launch(intent);
                } else {
                    String prompt = activity.getString(R.string.ysai_camera_permission_prompt);
                    activity.showPermissionDialog(prompt, new PermissionRequestCallback(activity, intent, 0));
                }
                return;
            }
            // Kinds 16, 17 and the default unwrap an ActivationListener and finish its screen.
            // onCancel does the same for them, so either button closes the screen.
            case 17:
                ((BindPhoneActivity) ((ActivationListener) target).target).finish();
                return;
            case 16:
                ((AuthPayActivity) ((ActivationListener) target).target).finish();
                return;
            case 18: {
                CallTransSummaryActivity activity = (CallTransSummaryActivity) target;
                // getClass throws NullPointerException when viewModel is null, before the query
                // starts. The query is sent with lastTime, and the screen finishes right away
                // without waiting for the reply.
                SummaryViewModel3 viewModel = activity.viewModel;
                viewModel.getClass();
                RepositoryHolder.repository.queryCallTransInfo(viewModel.lastTime, new CallTransInfoHandler(viewModel, 1));
                activity.finish();
                return;
            }
            default:
                ((EditPhoneActivity) ((ActivationListener) target).target).finish();
                return;
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Kind 21 shows a failed result on the card summary screen and kind 26 a failed import on
        // the record list. Any other kind shows the record summary failure dialog.
        switch (this.kind) {
            case 21:
                CardRecordSummaryActivity.showResultDialog((CardRecordSummaryActivity) this.target, false, errorMsg);
                break;
            case 26: {
                    RecordListActivity activity = (RecordListActivity) target;
                    // Dismisses the import progress first. The tip is filled and shown only when
                    // it is not already added, so repeated errors do not open a second copy.
                    activity.importHelper.dismiss();
                    String message = activity.getString(R.string.ysai_import_failed) + errorMsg;
                    CommonDialog dialog = activity.tipDialog;
                    if (!dialog.isAdded()) {
                        dialog.title = activity.getString(R.string.ysai_tip);
                        dialog.message = message;
                        dialog.showCancel = false;
                        dialog.show(activity.getSupportFragmentManager(), activity.tag);
                    }

                    break;
                }
            default:
                RecordSummaryActivity.showFailureDialog((RecordSummaryActivity) this.target, errorMsg);
        }
    }

    @Override
    public void onHttpResponse(HttpResponse response) {
        // Parses the profile reply of the third-party login. The status check, the body read and
        // all three JSON keys must succeed, or notifyLoginFail receives the error message.
        WxLoginManager manager = (WxLoginManager) this.target;
        if (response.isSuccessful()) {
            try {
                String body = response.body.string();
                JSONObject json = new JSONObject(body);
                // getString throws JSONException for a missing key, which lands in the catch below
                // just like a body read failure.
                String openId = json.getString("openid");
                String userName = json.getString("nickname");
                String headUrl = json.getString("headimgurl");
                ItemAiChatImageBinding wechatUser = new ItemAiChatImageBinding(8);
                wechatUser.openId = openId;
                wechatUser.nickname = userName;
                wechatUser.avatarUrl = headUrl;
                manager.notifyLoginSuccess(wechatUser);
            } catch (JSONException | IOException e) {
                Logger2.error("ThirdLoginManager", "WECHAT LOGIN ERROR " + e.getMessage());
                manager.notifyLoginFail(e.getMessage());
            }
        } else {
            // A non-success status reports a fixed failure message without reading the body.
            manager.notifyLoginFail("获取用户信息异常");
        }
    }

    @Override
    public void onCancel() {
        // Kinds 12, 14, 15 and 18 do nothing on cancel. Kinds 16 and 17 and every other kind
        // finish the wrapped screen, just as onConfirm does.
        switch (this.kind) {
            case 12:
            case 14:
            case 15:
                return;
            case 16:
                ((AuthPayActivity) ((ActivationListener) this.target).target).finish();
                return;
            case 17:
                ((BindPhoneActivity) ((ActivationListener) this.target).target).finish();
                return;
            case 18:
                return;
            default:
                EditPhoneActivity activity = (EditPhoneActivity) ((ActivationListener) this.target).target;
                activity.finish();
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 13 reaches the home screen through a CallbackAdapter's secondary; every other kind
        // reaches the settings screen through ActivationListener and then CallbackRouter. Both
        // branches hide or reset their progress before showing the result for errorCode and
        // errorMsg.
        switch (kind) {
            case 13: {
                CallbackAdapter adapter = (CallbackAdapter) target;
                AIHomeActivity home = (AIHomeActivity) adapter.secondary;
                home.hideLoadingDialog();
                AIHomeActivity.showAuthResult((AIHomeActivity) adapter.secondary, errorCode, errorMsg);
                break;
            }
            default:
                ActivationListener listener = (ActivationListener) target;
                SettingsActivity settings = (SettingsActivity) ((CallbackRouter) listener.target).target;
                settings.resetViews();
                SettingsActivity.showActivationResult((SettingsActivity) ((CallbackRouter) listener.target).target, errorCode, errorMsg);
        }
    }

    @Override
    public void onStart() {
        // Marks the start of an import by setting the loading message and then showing the dialog
        // as non-cancelable, in every case.
        RecordListActivity activity = (RecordListActivity) this.target;
        String tip = activity.getString(R.string.ysai_audio_file_trans_tip);
        LoadingDialog dialog = activity.importHelper;
        dialog.message = tip;
        // When the dialog already has a view and is attached, its text is refreshed on the UI
        // thread through ShowRunnable kind 9 before show is called.
        if (dialog.binding != null && dialog.isAdded()) {
            dialog.requireActivity().runOnUiThread(new ShowRunnable(9, dialog));
        }

        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), activity.tag);
    }

    @Override
    public void onStop() {
        // Calls the shared TTS manager with null for every kind; this is the same call
        // onChatItemSelected makes before delaying its task.
        TtsManagerHolder.instance.postRunnable(null);
    }

    @Override
    public void onSuccess(Object result) {
        // Kind 7 expects a Void result and does nothing with it. Every other kind reads a
        // CommonResponse for the email edit screen.
        switch (this.kind) {
            case 7:
                Void unused = (Void) result;
                break;
            default:
                CommonResponse response = (CommonResponse) result;
                EditEmailActivity activity = (EditEmailActivity) this.target;
                // An error code of 0 shows the success tip with a handlers2 ActivityCallback. Any other
                // code shows the matching error text with no handler.
                if (response.getErrorCode() == 0) {
                    String message = activity.getString(R.string.ysai_modification_successful);
                    app.ui.handlers2.ActivityCallback handler = new app.ui.handlers2.ActivityCallback(3, this);
                    activity.showTipDialog(message, handler);
                } else {
                    String codeString = ResponseCode.getCodeString(activity, response.getErrorCode());
                    activity.showTipDialog(codeString, null);
                }
        }
    }

    /**
     * A transport failure of the profile request passes its message to notifyLoginFail, the same
     * way a parse failure in onHttpResponse does.
     */
    @Override
    public void onIoError(IOException iOException) {
        ((WxLoginManager) this.target).notifyLoginFail(iOException.getMessage());
    }

    @Override
    public Config getConfig() {
        // Returns the shared default configuration, whatever the kind or target.
        return ConfigDefaults.DEFAULT_CONFIG;
    }

    /**
     * Handles one binary element of an EbmlExtractor target, given its id, payload size and input.
     * Ids 161 and 163 step through blockState: state 0 reads the track number, state 1 reads the
     * header and lacing sizes, and state 2 writes samples. Other ids copy track or seek data into
     * the reader, and id 165 reads extra block data. Any other id throws MediaParseException.
     */
    public void readElement(int id, int size, MediaInput input) throws IOException {
        EbmlExtractor reader = (EbmlExtractor) target;
        VarintReader varintReader = reader.varintReader;
        SparseArray tracks = reader.tracks;
        CommandFrame seekIdBuffer = reader.seekIdBuffer;
        CommandFrame scratch = reader.scratch;
        if (id == 161 || id == 163) {
            // State 0 reads the track number varint and records its byte length, because every
            // later size subtracts it. It also resets the duration to a sentinel, which a duration
            // element in parseIntegerElement can overwrite, and empties the scratch buffer.
            if (reader.blockState == 0) {
                reader.blockTrackNumber = (int) varintReader.readVarint(input, false, true, 8);
                reader.blockTrackNumberLength = varintReader.lastLength;
                reader.blockDurationUs = -9223372036854775807L;
                reader.blockState = 1;
                scratch.reset(0);
            }

            TrackInfo track = (TrackInfo) tracks.get(reader.blockTrackNumber);
            // Blocks of an unknown track are skipped. The rest of the payload is size minus the
            // track number bytes already read, and the state returns to 0.
            if (track == null) {
                input.skipFully(size - reader.blockTrackNumberLength);
                reader.blockState = 0;
                return;
            }

            // Throws NullPointerException if the track has no output, before any header byte is
            // read.
            track.output.getClass();
            if (reader.blockState == 1) {
                // Reads the two timecode bytes and the flags byte; bits 1 and 2 of the flags give
                // the lacing mode, from 0 to 3.
                reader.readScratch(input, 3);
                int lacing = (scratch.data[2] & 6) >> 1;
                if (lacing == 0) {
                    // Without lacing there is one sample filling the payload. Example: size 50
                    // with a 1-byte track number gives 50 - 1 - 3 = 46 bytes.
                    reader.blockSampleCount = 1;
                    int[] sizes = reader.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }

                    reader.blockSampleSizes = sizes;
                    sizes[0] = size - reader.blockTrackNumberLength - 3;
                } else {
                    // A fourth byte holds the sample count minus one, so 0 means one sample and
                    // 255 means 256.
                    reader.readScratch(input, 4);
                    int sampleCount = (scratch.data[3] & 0xff) + 1;
                    reader.blockSampleCount = sampleCount;
                    int[] sizes = reader.blockSampleSizes;
                    // The sizes array is reused and only grows. Example: an array of length 2 that
                    // needs 5 slots becomes max(4, 5) = 5 long, and stale entries past the count
                    // are ignored.
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }

                    reader.blockSampleSizes = sizes;
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Each size is a run of 255 bytes ended by a smaller byte.
                            int sampleIndex = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            // Every sample except the last has its size summed from bytes read one
                            // at a time, stopping at the first byte below 255. Example: bytes 255,
                            // 255, 10 give 520. headerSize counts the scratch bytes consumed so
                            // far.
                            while (true) {
                                lastIndex = reader.blockSampleCount - 1;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }

                                reader.blockSampleSizes[sampleIndex] = 0;
                                while (true) {
                                    int nextPosition = headerSize + 1;
                                    reader.readScratch(input, nextPosition);
                                    int sizeByte = scratch.data[headerSize] & 0xff;
                                    int sampleSize = reader.blockSampleSizes[sampleIndex] += sizeByte;
                                    if (sizeByte != 255) {
                                        totalSize += sampleSize;
                                        sampleIndex++;
                                        headerSize = nextPosition;
                                        break;
                                    }

                                    headerSize = nextPosition;
                                }
                            }

                            // The last sample takes what remains: size minus the track number
                            // length, the header bytes read and the sum of the earlier sizes.
                            reader.blockSampleSizes[lastIndex] = size - reader.blockTrackNumberLength - headerSize - totalSize;
                        } else {
                            if (lacing != 3) {
                                throw new MediaParseException(com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.h(36,
                                        lacing, "Unexpected lacing value: "));
                            }

                            // Sizes are varints; all but the first are signed differences to the previous one.
                            int sampleIndex = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            while (true) {
                                lastIndex = reader.blockSampleCount - 1;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }

                                reader.blockSampleSizes[sampleIndex] = 0;
                                int readPosition = headerSize + 1;
                                reader.readScratch(input, readPosition);
                                // A first byte of zero has no length marker bit, so the varint
                                // cannot be decoded.
                                if (scratch.data[headerSize] == 0) {
                                    throw new MediaParseException("No valid varint length mask found");
                                }

                                int lengthBits = 0;
                                int endPosition;
                                long value;
                                while (true) {
                                    if (lengthBits >= 8) {
                                        value = 0L;
                                        endPosition = readPosition;
                                        break;
                                    }

                                    // Scans from the top bit for the first set bit; the number of
                                    // zero bits before it is how many extra bytes follow.
                                    int mask = 1 << 7 - lengthBits;
                                    if ((scratch.data[headerSize] & mask) == 0) {
                                        lengthBits++;
                                        continue;
                                    }

                                    endPosition = readPosition + lengthBits;
                                    reader.readScratch(input, endPosition);
                                    // The marker bit is cleared and the following bytes are
                                    // appended big-endian. Example: a first byte 0x41 followed by
                                    // 0x02 gives lengthBits 1 and value 0x0102 = 258.
                                    value = ~mask & (scratch.data[headerSize] & 0xff);
                                    for (; readPosition < endPosition; readPosition++) {
                                        value = value << 8 | scratch.data[readPosition] & 0xff;
                                    }

                                    if (sampleIndex > 0) {
                                        // Values after the first are stored with a bias, which is
                                        // subtracted here to make them signed. For a 1-byte varint
                                        // the bias is 2^6 - 1 = 63, so raw 64 means 1 and raw 0
                                        // means -63.
                                        value -= (1L << lengthBits * 7 + 6) - 1L;
                                    }

                                    break;
                                }

                                // Values outside int range are rejected before the cast, so a size
                                // cannot wrap.
                                if (value < -2147483648L || value > 2147483647L) {
                                    throw new MediaParseException("EBML lacing sample size out of range.");
                                }

                                int sampleSize = (int) value;
                                int[] sampleSizes = reader.blockSampleSizes;
                                // Each difference is added to the previous size. Example: a size
                                // of 100 followed by a difference of -4 gives 96.
                                if (sampleIndex != 0) {
                                    sampleSize += sampleSizes[sampleIndex - 1];
                                }

                                sampleSizes[sampleIndex] = sampleSize;
                                totalSize += sampleSize;
                                sampleIndex++;
                                headerSize = endPosition;
                            }

                            reader.blockSampleSizes[lastIndex] = size - reader.blockTrackNumberLength - headerSize - totalSize;
                        }
                    } else {
                        // Fixed-size lacing splits the payload evenly. Example: size 100 with a
                        // 1-byte track number and 4 header bytes leaves 95, and five samples get
                        // 19 each. Any remainder from the division is dropped.
                        int payloadSize = size - reader.blockTrackNumberLength - 4;
                        int count = reader.blockSampleCount;
                        Arrays.fill(sizes, 0, count, payloadSize / count);
                    }
                }

                // data[0] is a signed byte shifted up, so the relative timecode is a signed 16-bit
                // value. Example: bytes 0xFF 0xFE give -256 | 254 = -2 before scaling and adding
                // the cluster time.
                byte[] data = scratch.data;
                int high = data[0] << 8;
                int relativeTimecode = data[1] & 0xff | high;
                long clusterTime = reader.clusterTimecodeUs;
                reader.blockTimeUs = reader.scaleTimecodeToUs(relativeTimecode) + clusterTime;
                // Flags become 1 when the track type is 2, or for id 163 when the top flag bit is
                // set; otherwise they are 0.
                reader.blockFlags = track.type != 2 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
                reader.blockState = 2;
                reader.blockSampleIndex = 0;
            }

            // Id 163 writes and commits every sample of the block here, then returns to state 0
            // for the next block.
            if (id == 163) {
                while (true) {
                    int index = reader.blockSampleIndex;
                    if (index >= reader.blockSampleCount) {
                        break;
                    }

                    int written = reader.writeSampleData(input, track, reader.blockSampleSizes[index]);
                    long blockTime = reader.blockTimeUs;
                    // Each sample is offset from the block time by its index times the default
                    // duration, converted from ns to us. Example: index 2 with 20,000,000 ns adds
                    // 40,000 us.
                    reader.commitSample(track, reader.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTime,
                            reader.blockFlags, written, 0);
                    reader.blockSampleIndex++;
                }

                reader.blockState = 0;
                return;
            }

            // Id 161 only writes sample data and stores the written count back into the sizes
            // array. blockState stays 2, which lets a following id 165 element read extra data for
            // this block.
            while (true) {
                int index = reader.blockSampleIndex;
                if (index >= reader.blockSampleCount) {
                    return;
                }

                int[] buffer = reader.blockSampleSizes;
                buffer[index] = reader.writeSampleData(input, track, buffer[index]);
                reader.blockSampleIndex++;
            }
        }

        // Each remaining id fills one field of the current track or the seek entry. Track fields
        // are written only after checkInTrackEntry is called for the id.
        if (id != 165) {
            if (id != 16877) {
                if (id != 16981) {
                    if (id != 18402) {
                        if (id != 21419) {
                            if (id != 25506) {
                                if (id != 30322) {
                                    throw new MediaParseException(com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.h(26,
                                            id, "Unexpected id: "));
                                }

                                reader.checkInTrackEntry(id);
                                reader.currentTrack.projectionData = new byte[size];
                                input.readFully(reader.currentTrack.projectionData, 0, size);
                                return;
                            }

                            reader.checkInTrackEntry(id);
                            reader.currentTrack.codecPrivate = new byte[size];
                            input.readFully(reader.currentTrack.codecPrivate, 0, size);
                            return;
                        }

                        // The seek id is right-aligned in a zeroed 4-byte buffer and read as
                        // unsigned. Example: size 2 with bytes 0x12 0x34 gives 0x1234.
                        Arrays.fill(seekIdBuffer.data, (byte) 0);
                        input.readFully(seekIdBuffer.data, 4 - size, size);
                        seekIdBuffer.setPosition(0);
                        reader.seekEntryId = (int) seekIdBuffer.readUnsignedInt();
                        return;
                    }

                    // The key id is read before the track entry check, unlike the other track
                    // fields. It is stored as encryption data built with the fixed values 1, 0, 0.
                    byte[] keyId = new byte[size];
                    input.readFully(keyId, 0, size);
                    reader.checkInTrackEntry(id);
                    reader.currentTrack.encryptionKey = new EncryptionKeyData(1, 0, 0, keyId);
                    return;
                }

                reader.checkInTrackEntry(id);
                reader.currentTrack.compressionSettings = new byte[size];
                input.readFully(reader.currentTrack.compressionSettings, 0, size);
                return;
            }

            reader.checkInTrackEntry(id);
            TrackInfo currentTrack = reader.currentTrack;
            int addIdType = currentTrack.blockAddIdType;
            // Extra data is kept only for the two block addition types compared here; the payload
            // of any other type is skipped.
            if (addIdType != 1685485123 && addIdType != 1685480259) {
                input.skipFully(size);
                return;
            }

            currentTrack.blockAddIdExtraData = new byte[size];
            input.readFully(currentTrack.blockAddIdExtraData, 0, size);
            return;
        }

        // Extra block data is read only while a block is in state 2. With id 4 and a V_VP9 codec
        // the bytes go into blockAdditionalBuffer; anything else is skipped. Outside state 2
        // nothing is read.
        if (reader.blockState == 2) {
            TrackInfo track = (TrackInfo) tracks.get(reader.blockTrackNumber);
            int additionalId = reader.blockAdditionalId;
            CommandFrame additionalBuffer = reader.blockAdditionalBuffer;
            if (additionalId == 4 && "V_VP9".equals(track.codecId)) {
                additionalBuffer.reset(size);
                input.readFully(additionalBuffer.data, 0, size);
                return;
            }

            input.skipFully(size);
        }
    }

    @Override
    public void onAudioChunk(byte[] bytes) {
        // Audio reaches the recognizer only while asrRunning is set, a recognizer exists and
        // asrPaused is clear; otherwise the chunk is dropped.
        LocalSummaryRepository repository = (LocalSummaryRepository) ((AudioServiceConnection) target).owner;
        if (repository.asrRunning) {
            RTASR asr = repository.rtasr;
            if (asr != null && !repository.asrPaused) {
                asr.write(bytes);
                return;
            }
        }

    }

    @Override
    public void onAudioData(int index, byte[] input) {
        // Empty buffers are not forwarded to the ASR client, and the index argument is not read.
        SpeechSession session = (SpeechSession) target;
        if (input.length != 0) {
            session.asrClient.write(input);
        }
    }

    @Override
    public void onComplete() {
        int kind = this.kind;
        // Kind 13 hides the home screen's loading dialog and shows an auth success tip with a
        // TaggedHandler kind 23 callback, unless the tip is already added. Every other kind
        // dismisses the settings loading dialog, resets its views and shows auth success there.
        switch (kind) {
            case 13: {
                AIHomeActivity home = (AIHomeActivity) ((CallbackAdapter) target).secondary;
                home.hideLoadingDialog();
                CommonDialog dialog = home.tipDialog;
                if (!dialog.isAdded()) {
                    // Clears the icon and shows only a confirm button, overwriting whatever an
                    // earlier use of this shared tip dialog set.
                    dialog.iconRes = 0;
                    dialog.setCancelable(true);
                    dialog.showCancel = false;
                    dialog.title = home.getString(R.string.ysai_tip);
                    dialog.message = home.getString(R.string.ysai_auth_success);
                    dialog.callback = new TaggedHandler(23, home);
                    dialog.show(home.getSupportFragmentManager(), home.tag);
                }
                break;
            }
            default: {
                ActivationListener listener = (ActivationListener) target;
                SettingsActivity settings = (SettingsActivity) ((CallbackRouter) listener.target).target;
                settings.loadingDialog.dismissTask.run();
                ((SettingsActivity) ((CallbackRouter) listener.target).target).resetViews();
                SettingsActivity.showAuthSuccess((SettingsActivity) ((CallbackRouter) listener.target).target);
            }
        }
    }

    /**
     * Stores one integer element into the EbmlExtractor target. Track fields are set after
     * checkInTrackEntry, cue values after checkInCues, and block or cluster timing directly.
     * Version and encoding ids only check that the value is supported and throw
     * MediaParseException otherwise; unknown ids are ignored.
     */
    public void parseIntegerElement(int id, long value) throws MediaParseException {
        EbmlExtractor reader = (EbmlExtractor) target;

        switch (id) {
            case 131:
                reader.checkInTrackEntry(id);
                reader.currentTrack.type = (int) value;
                break;
            case 136:
                reader.checkInTrackEntry(id);
                reader.currentTrack.flagDefault = value == 1L;
                break;
            case 155:
                // Block durations, cue times and cluster times are all converted through
                // scaleTimecodeToUs before they are stored.
                reader.blockDurationUs = reader.scaleTimecodeToUs(value);
                break;
            case 159:
                reader.checkInTrackEntry(id);
                reader.currentTrack.channelCount = (int) value;
                break;
            case 176:
                reader.checkInTrackEntry(id);
                reader.currentTrack.width = (int) value;
                break;
            case 179:
                reader.checkInCues(id);
                reader.cueTimesUs.add(reader.scaleTimecodeToUs(value));
                break;
            case 186:
                reader.checkInTrackEntry(id);
                reader.currentTrack.height = (int) value;
                break;
            case 215:
                reader.checkInTrackEntry(id);
                reader.currentTrack.number = (int) value;
                break;
            case 231:
                reader.clusterTimecodeUs = reader.scaleTimecodeToUs(value);
                break;
            case 238:
                reader.blockAdditionalId = (int) value;
                break;
            case 241:
                // While cuePositionSeen is set, further positions are dropped, so one position is
                // kept per flag cycle.
                if (!reader.cuePositionSeen) {
                    reader.checkInCues(id);
                    reader.cueClusterPositions.add(value);
                    reader.cuePositionSeen = true;
                }
                break;
            case 251:
                reader.blockHasReferenceBlock = true;
                break;
            case 16871:
                reader.checkInTrackEntry(id);
                reader.currentTrack.blockAddIdType = (int) value;
                break;
            case 16980:
                // Only value 3 is accepted for this algorithm; anything else throws.
                if (value != 3L) {
                    throw new MediaParseException(
                            "ContentCompAlgo " + value + " not supported"
                    );
                }
                break;
            case 17029:
                // Read versions 1 and 2 pass; any other value, such as 0 or 3, throws.
                if (value < 1L || value > 2L) {
                    throw new MediaParseException(
                            "DocTypeReadVersion " + value + " not supported"
                    );
                }
                break;
            case 17143:
                if (value != 1L) {
                    throw new MediaParseException(
                            "EBMLReadVersion " + value + " not supported"
                    );
                }
                break;
            case 18401:
                if (value != 5L) {
                    throw new MediaParseException(
                            "ContentEncAlgo " + value + " not supported"
                    );
                }
                break;
            case 18408:
                if (value != 1L) {
                    throw new MediaParseException(
                            "AESSettingsCipherMode " + value + " not supported"
                    );
                }
                break;
            case 21420:
                // Seek positions are stored as absolute offsets. Example: segment content at 1000
                // plus a value of 500 gives 1500.
                reader.seekEntryPosition = reader.segmentContentPosition + value;
                break;
            case 21432:
                reader.checkInTrackEntry(id);
                // Raw values 0, 1, 3 and 15 map to 0, 2, 1 and 3; any other value leaves
                // stereoMode as it was.
                switch ((int) value) {
                    case 0:
                        reader.currentTrack.stereoMode = 0;
                        break;
                    case 1:
                        reader.currentTrack.stereoMode = 2;
                        break;
                    case 3:
                        reader.currentTrack.stereoMode = 1;
                        break;
                    case 15:
                        reader.currentTrack.stereoMode = 3;
                }
                break;
            case 21680:
                reader.checkInTrackEntry(id);
                reader.currentTrack.displayWidth = (int) value;
                break;
            case 21682:
                reader.checkInTrackEntry(id);
                reader.currentTrack.displayUnit = (int) value;
                break;
            case 21690:
                reader.checkInTrackEntry(id);
                reader.currentTrack.displayHeight = (int) value;
                break;
            case 21930:
                reader.checkInTrackEntry(id);
                reader.currentTrack.flagForced = value == 1L;
                break;
            case 21998:
                reader.checkInTrackEntry(id);
                reader.currentTrack.maxBlockAdditionId = (int) value;
                break;
            case 22186:
                reader.checkInTrackEntry(id);
                reader.currentTrack.codecDelayNs = value;
                break;
            case 22203:
                reader.checkInTrackEntry(id);
                reader.currentTrack.seekPreRollNs = value;
                break;
            case 25188:
                reader.checkInTrackEntry(id);
                reader.currentTrack.audioBitDepth = (int) value;
                break;
            case 30321:
                reader.checkInTrackEntry(id);
                // Values 0 to 3 are kept as they are; any other value leaves projectionType
                // unchanged.
                switch ((int) value) {
                    case 0:
                        reader.currentTrack.projectionType = 0;
                        break;
                    case 1:
                        reader.currentTrack.projectionType = 1;
                        break;
                    case 2:
                        reader.currentTrack.projectionType = 2;
                        break;
                    case 3:
                        reader.currentTrack.projectionType = 3;
                }
                break;
            case 2352003:
                reader.checkInTrackEntry(id);
                // Cast to int; readElement multiplies this duration by the sample index to offset
                // each sample of a block.
                reader.currentTrack.defaultSampleDurationNs = (int) value;
                break;
            case 2807729:
                reader.timecodeScale = value;
                break;
            case 20529:
                if (value != 0L) {
                    throw new MediaParseException(
                            "ContentEncodingOrder " + value + " not supported"
                    );
                }
                break;
            case 20530:
                if (value != 1L) {
                    throw new MediaParseException(
                            "ContentEncodingScope " + value + " not supported"
                    );
                }
                break;
            default:
                // These ids sit outside the outer switch; unknown ids reach the empty default and
                // are ignored.
                switch (id) {
                    case 21945:
                        reader.checkInTrackEntry(id);
                        switch ((int) value) {
                            case 1:
                                // Swaps raw 1 and 2 to stored 2 and 1; any other value leaves
                                // colorRange unchanged.
                                reader.currentTrack.colorRange = 2;
                                break;
                            case 2:
                                reader.currentTrack.colorRange = 1;
                        }
                        break;
                    case 21946:
                        reader.checkInTrackEntry(id);
                        // Raw 1, 6 and 7 all map to 3, 16 maps to 6 and 18 to 7; anything else is
                        // left unchanged.
                        switch ((int) value) {
                            case 1:
                            case 6:
                            case 7:
                                reader.currentTrack.colorTransfer = 3;
                                break;
                            case 16:
                                reader.currentTrack.colorTransfer = 6;
                                break;
                            case 18:
                                reader.currentTrack.colorTransfer = 7;
                        }
                        break;
                    case 21947:
                        reader.checkInTrackEntry(id);
                        // hasColorInfo is set for any value, even one that leaves colorSpace
                        // unchanged.
                        reader.currentTrack.hasColorInfo = true;
                        switch ((int) value) {
                            case 1:
                                reader.currentTrack.colorSpace = 1;
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                reader.currentTrack.colorSpace = 2;
                                break;
                            case 9:
                                reader.currentTrack.colorSpace = 6;
                        }
                        break;
                    case 21948:
                        reader.checkInTrackEntry(id);
                        reader.currentTrack.maxContentLuminance = (int) value;
                        break;
                    case 21949:
                        reader.checkInTrackEntry(id);
                        reader.currentTrack.maxFrameAverageLuminance = (int) value;
                        break;
                    default:
                        break;
                }
        }

    }

    @Override
    public void onAmplitude(double amplitude) {
        // Forwards each amplitude to the session's errorListener consumer when one is set.
        ChatStreamConsumer consumer = ((SpeechSession) this.target).errorListener;
        if (consumer != null) {
            consumer.accept(amplitude);
        }
    }

    /**
     * Builds a kind 0 callback whose target is a TimedPool on the shared scheduler, created from
     * count, duration and timeUnit.
     */
    public ActivityCallback(int count, long duration, TimeUnit timeUnit) {
        this.kind = 0;
        af.i.e(timeUnit, "timeUnit");
        TimedPool pool = new TimedPool(Scheduler.shared, count, duration, timeUnit);
        this.target = pool;
    }

    /**
     * Kind 10 wraps the EditText in a CallbackAdapter.
     */
    public ActivityCallback(EditText editText) {
        this.kind = 10;
        this.target = new CallbackAdapter(editText);
    }

    /**
     * Kind 1 stores the content URI, description and link URI in ContentInfoApi25 on API level 25
     * and above, and in a DeviceManager below it.
     */
    public ActivityCallback(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 1;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new ContentInfoApi25(contentUri, description, linkUri);
        } else {
            this.target = new DeviceManager(contentUri, description, linkUri);
        }
    }

    /**
     * Builds the target from the kind alone: 3 looks up the registered RegistryEntry, 4 makes an
     * insertion-ordered LinkedHashSet, 11 wraps a new lock object in a LockHolder, and every other
     * kind makes an ArrayList.
     */
    public ActivityCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.target = (RegistryEntry) TypeRegistry.instance.get(RegistryEntry.class);
                return;
            case 4:
                this.target = new LinkedHashSet();
                return;
            case 11:
                Object lock = new Object();
                this.target = new LockHolder(lock);
                return;
            default:
                this.target = new ArrayList();
        }
    }

    @Override
    public void onSuccess() {
        // Runs when an import succeeds. It hides the progress and, unless the dialog is already
        // added, asks for a record name in a non-cancelable dialog whose callback is an
        // ActivationListener of kind 24.
        RecordListActivity activity = (RecordListActivity) this.target;
        activity.importHelper.dismiss();
        EditDialog dialog = activity.permissionHelper;
        if (!dialog.isAdded()) {
            dialog.title = activity.getString(R.string.ysai_record_name);
            dialog.hint = activity.getString(R.string.ysai_please_input_record_name);
            dialog.callback = new ActivationListener(24, activity);
            dialog.setCancelable(false);
            dialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
    }

    /**
     * Throws t as it is. The unchecked cast to T lets a checked Throwable leave without a throws
     * clause, and the RuntimeException return type lets callers write throw rethrow(t). It never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
