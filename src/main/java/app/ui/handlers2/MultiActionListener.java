package app.ui.handlers2;

import android.app.Activity;

import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.talvelia.audio.R;

import app.chat.ChatItemTask;
import app.databinding.RetrievePasswordBinding;
import app.speech.DatabaseTask;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;
import app.viewmodel.UploadResultListener;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.OnPhoneCodeSelectedListener;

/**
 * One listener class for several screens; kind says what target is:
 * 1 (RecordActivity): confirming the "still recording" tip leaves the screen;
 * 2 (RecordSummaryActivity): confirming deletes the recording and closes the screen;
 * 3 (the callback holding the register screen): confirming the success tip closes it;
 * 4 (RetrievePasswordActivity): the picked country code is shown;
 * 6 (ActivityActionTask): waits for a login;
 * 7 (UserInfoActivity): the avatar upload result;
 * 8 (VoiceTranslationActivity): a tapped message is read aloud.
 */
public final class MultiActionListener implements ConfirmCallback, OnPhoneCodeSelectedListener, UploadResultListener {

    public final int kind;
    public final Object target;

    public MultiActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 1:
                ((Activity) target).finish();
                return;
            case 2: {
                RecordSummaryActivity activity = (RecordSummaryActivity) target;
                TranscriptRepository.executor.execute(new DatabaseTask(RepositoryHolder.repository,
                        activity.viewModel.lastUpdate, result -> { }, 1));
                activity.finish();
                return;
            }
            case 3:
                ((Activity) ((app.callback.CallbackAdapter) target).target).finish();
                return;
            default:
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPhoneCodeSelected(String phoneCode) {
        RetrievePasswordActivity activity = (RetrievePasswordActivity) target;
        ((RetrievePasswordBinding) activity.binding).tvPhoneCode.setText("+" + phoneCode);
    }

    @Override
    public void onSuccess(Object path) {
        UserInfoActivity activity = (UserInfoActivity) target;
        activity.showTipDialog(activity.getString(R.string.ysai_modification_successful), null);
        activity.refreshUserInfo();
    }

    @Override
    public void onFailure() {
        UserInfoActivity activity = (UserInfoActivity) target;
        activity.showTipDialog(activity.getString(R.string.ysai_modification_failed), null);
    }

    /** Kind 8: reads the message's translation aloud (ChatItemTask kind 5). */
    public void onChatItemClick(ChatListItem item) {
        ((Activity) target).runOnUiThread(new ChatItemTask(this, 5, item));
    }
}
