/*
 * The int passed to the constructor is read separately by each callback method, and each method
 * maps the same numbers to different screens. For example, 5 is the feedback screen in onFailure
 * and onResponse, 4 is the password-edit screen in onPhoneCodeSelected, and 0 is the
 * call-translation screen in onInput and onCancel. The stored target is cast without any check
 * inside each branch. An instance is therefore usable only through the methods whose switch
 * expects its type, and a mismatched pair throws ClassCastException when the callback fires.
 */
package app.ui.handlers2;

import android.content.Intent;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import config.Constants;
import app.core.AppContext;
import app.databinding.EditPasswordBinding;
import app.databinding.RegisterBinding;
import app.dispatch4.QueuedTask;
import app.feedback.SubmitResultAction;
import app.log.Logger;
import app.net.SendCodeCallback;
import app.speech.ConfigHolder;
import app.speech.GlideManagerHolder;
import app.speech.UserInfoHolder;
import app.speech2.AudioCodec;
import app.util.AppUtils;
import app.util.StringUtils;
import app.viewmodel.RecordSaver;
import app.viewmodel.VoiceRecordViewModel;
import app.voice.HttpResponse;
import app.voiceassistant.CommonDialog;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.EditCallback;
import app.voiceassistant.OnPhoneCodeSelectedListener;
import app.voiceassistant.PermissionDialog;
import com.talvelia.audio.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.CardRecordActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

/**
 * Shared callback for several screens; {@code type} selects which screen's behaviour runs.
 */
public final class ActivityCallback implements EditCallback, ConfirmCallback, OnPhoneCodeSelectedListener, ApiCallback {
    /**
     * The same value can mean different screens in different methods. Type 0, for example, is the
     * call-translation screen in onInput but falls to the login screen in onFailure and
     * onResponse.
     */
    public final int type;
    /**
     * Usually the screen itself. For onConfirm types 3 and 10, and onCancel type 3, it is a
     * wrapper whose own target field holds the screen.
     */
    public final Object target;

    public ActivityCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    private void noOp() {
    }

    private void noOpDismiss() {
    }

    private void noOpShow() {
    }

    private void noOpReset() {
    }

    private void noOpClose() {
    }

    @Override // app.bridge.ApiCallback
    public void onFailure(ApiCall apiCall, Throwable th) {
        switch (this.type) {
            case 5:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                int i = FeedbackActivity.INITIAL_VALUE;
                // Feedback task 1 is posted to the UI thread before anything is reported, the same
                // first step onResponse takes, so both outcomes run it.
                feedbackActivity.runOnUiThread(new FeedbackTask(feedbackActivity, 1));
                Logger.error(feedbackActivity.tag, "submitFeedback error " + th);
                feedbackActivity.showTipDialog(feedbackActivity.getString(R.string.ysai_upload_error));
                return;
            default:
                LoginActivity loginActivity = (LoginActivity) this.target;
                int i2 = LoginActivity.INITIAL_VALUE;
                // The throwable's message is concatenated into the tip, so a null message appears
                // as the text "null".
                loginActivity.showTipDialog(loginActivity.getString(R.string.ysai_login_fail) + " 登录异常 " + th.getMessage());
                return;
        }
    }

    @Override // app.bridge.ApiCallback
    public void onResponse(ApiCall apiCall, CallbackAdapter callbackAdapter) {
        switch (this.type) {
            case 5:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                int i = FeedbackActivity.INITIAL_VALUE;
                feedbackActivity.runOnUiThread(new FeedbackTask(feedbackActivity, 1));
                CommonResponse commonResponse = (CommonResponse) callbackAdapter.secondary;
                // A missing body is reported the same way as an upload error.
                if (commonResponse == null) {
                    feedbackActivity.showTipDialog(feedbackActivity.getString(R.string.ysai_upload_error));
                    return;
                } else if (commonResponse.getErrorCode() == 0) {
                    CommonDialog commonDialog = feedbackActivity.tipDialog;
                    if (commonDialog.isShowing()) {
                        return;
                    }
                    commonDialog.iconRes = 0;
                    commonDialog.setCancelable(false);
                    commonDialog.showCancel = false;
                    commonDialog.title = feedbackActivity.getString(R.string.ysai_tip);
                    commonDialog.message = feedbackActivity.getString(R.string.ysai_successfully_submit);
                    commonDialog.callback = new SubmitResultAction(25, feedbackActivity);
                    commonDialog.show(feedbackActivity.getSupportFragmentManager(), feedbackActivity.tag);
                    return;
                } else if (commonResponse.getErrorCode() == 1002) {
                    feedbackActivity.showTipDialog(feedbackActivity.getString(R.string.ysai_please_log_in));
                    return;
                } else {
                    feedbackActivity.showTipDialog(feedbackActivity.getString(R.string.ysai_upload_error));
                    return;
                }
            default:
                LoginActivity loginActivity = (LoginActivity) this.target;
                // Only a successful HTTP status reaches the body checks. Otherwise the tip appends
                // the response's message text.
                if (((HttpResponse) callbackAdapter.primary).isSuccessful()) {
                    LoginResponse loginResponse = (LoginResponse) callbackAdapter.secondary;
                    // A null body shows the generic login failure, while a non-zero error code is
                    // turned into text through ResponseCode.getCodeString.
                    if (loginResponse == null || loginResponse.getErrorCode() != 0) {
                        String codeString = loginResponse == null
                                ? loginActivity.getString(R.string.ysai_login_fail)
                                : ResponseCode.getCodeString(loginActivity, loginResponse.getErrorCode());
                        int i2 = LoginActivity.INITIAL_VALUE;
                        loginActivity.showTipDialog(codeString);
                        return;
                    }
                    // The next screen is opened only when isAutoJump is set. It is the record-card
                    // home when the configured volume equals RECORD_CARD_TYPE, else the AI home.
                    // The login screen finishes in both cases.
                    if (loginActivity.isAutoJump) {
                        AppContext.navigate(loginActivity, ConfigHolder.config.volume == Constants.RECORD_CARD_TYPE ? AIHomeRecordCardActivity.class : AIHomeActivity.class);
                    }
                    loginActivity.finish();
                    return;
                }
                String string = loginActivity.getString(R.string.ysai_login_fail);
                int i3 = LoginActivity.INITIAL_VALUE;
                loginActivity.showTipDialog(string + " 登录请求失败 " + ((HttpResponse) callbackAdapter.primary).message);
                return;
        }
    }

    @Override // app.voiceassistant.OnPhoneCodeSelectedListener
    public void onPhoneCodeSelected(String str) {
        switch (this.type) {
            case 4:
                EditPasswordActivity editPasswordActivity = (EditPasswordActivity) this.target;
                int i = EditPasswordActivity.INITIAL_VALUE;
                ((EditPasswordBinding) editPasswordActivity.binding).tvPhoneCode.setText("+" + str);
                return;
            default:
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                int i2 = RegisterActivity.DEFAULT_STATE;
                ((RegisterBinding) registerActivity.binding).tvPhoneCode.setText("+" + str);
                return;
        }
    }

    /**
     * Not tied to type: it always casts the target to RecordSummaryActivity and hands it the text
     * for its failure dialog.
     */
    public void applyTitle(String str) {
        RecordSummaryActivity.showFailureDialog((RecordSummaryActivity) this.target, str);
    }

    @Override // app.voiceassistant.ConfirmCallback
    public void onConfirm() {
        // For type 3 the target is an app.voice.ActivityCallback wrapping the edit-email screen, not the screen
        // itself.
        switch (this.type) {
            // Type 2 asks the card summary screen to request its summary.
            case 2:
                CardRecordSummaryActivity.requestSummary((CardRecordSummaryActivity) this.target);
                return;
            case 3:
                ((EditEmailActivity) ((app.voice.ActivityCallback) this.target).target).finish();
                return;
            case 10:
                // Type 10 reaches the user-info screen through the redirect callback's target and
                // shows the permission hint unless it is already visible. It then requests the
                // camera permission whether or not the hint was shown, with ResultHandler 8
                // holding this callback.
                LoginRedirectCallback loginRedirectCallback = (LoginRedirectCallback) this.target;
                UserInfoActivity userInfoActivity = (UserInfoActivity) loginRedirectCallback.target;
                String string = userInfoActivity.getString(R.string.ysai_camera_permission_prompt2);
                PermissionDialog permissionDialog = userInfoActivity.helper;
                if (!permissionDialog.isShowing()) {
                    permissionDialog.title = userInfoActivity.getString(R.string.ysai_permission_hint);
                    permissionDialog.message = string;
                    permissionDialog.show(userInfoActivity.getSupportFragmentManager(), userInfoActivity.tag);
                }
                app.util2.AppUtils.createHolder((UserInfoActivity) loginRedirectCallback.target).permission("android.permission.CAMERA").request(new ResultHandler(8, this));
                return;
            case 11:
                UserInfoActivity userInfoActivity2 = (UserInfoActivity) this.target;
                // The server logout is only queued, and the local session below is cleared at once
                // without waiting for its result.
                userInfoActivity2.viewModel.api.logout().enqueue(new SendCodeCallback(11));
                // Local login state is reset in three places: GlideManagerHolder's
                // lifecycleMonitor, the user info session, and the stored user_token string.
                com.bumptech.glide.manager.s_2 lifecycleMonitor = GlideManagerHolder.lifecycleMonitor;
                lifecycleMonitor.b = false;
                lifecycleMonitor.c = "";
                UserInfoHolder.userInfo.setSession("", "");
                CallbackAdapter.getInstance().putString2("user_token", "");
                // autoJumpToAi is carried to the new login screen as the is_auto_jump_ai extra
                // before the user-info screen finishes.
                Intent intent = new Intent(userInfoActivity2, LoginActivity.class);
                intent.putExtra("is_auto_jump_ai", userInfoActivity2.autoJumpToAi);
                userInfoActivity2.startActivity(intent);
                userInfoActivity2.finish();
                return;
            // Any other type, including those that onConfirm does not name, closes the voice
            // translation screen.
            default:
                ((VoiceTranslationActivity) this.target).finish();
                return;
        }
    }

    @Override // app.voiceassistant.EditCallback
    public void onInput(String str) {
        switch (this.type) {
            case 0:
                VoiceRecordViewModel voiceRecordViewModel = ((CallTranslationActivity) this.target).viewModel;
                // ResultHandler 2 is built before the name check and handed to the RecordSaver
                // below.
                ResultHandler resultHandler = new ResultHandler(2, this);
                if (StringUtils.isEmpty(str)) {
                    // Fall back to the current time as the record name
                    str = AppUtils.formatDateTime(System.currentTimeMillis());
                }
                AudioCodec audioRecognizer = voiceRecordViewModel.recognizer;
                RecordSaver recordSaver = new RecordSaver(voiceRecordViewModel, str, resultHandler, 0);
                // The save runs on the recognizer's executor as QueuedTask 19, so onInput returns
                // before the record is written.
                audioRecognizer.executor.execute(new QueuedTask(audioRecognizer, 19, recordSaver));
                return;
            default:
                CardRecordActivity cardRecordActivity = (CardRecordActivity) this.target;
                int i = CardRecordActivity.DEFAULT_FLAG;
                // Unlike type 0, empty text is passed through unchanged.
                cardRecordActivity.transcribeRecording(str);
                return;
        }
    }

    /**
     * Type 0 clears the view model's items by id, and type 3 closes the edit-email screen through
     * its wrapper. Types 1, 2 and every other type do nothing.
     */
    public void onCancel() {
        switch (this.type) {
            case 0:
                ((CallTranslationActivity) this.target).viewModel.itemsById.clear();
                return;
            case 1:
            case 2:
                break;
            case 3:
                ((EditEmailActivity) ((app.voice.ActivityCallback) this.target).target).finish();
                break;
            default:
                return;
        }
    }
}
