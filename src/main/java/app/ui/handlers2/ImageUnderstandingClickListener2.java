/*
 * Runs one of the image-understanding screen's actions through ActionTask.execute, chosen by the
 * code fixed at construction. The codes cover opening a file chooser, closing the more-options
 * panel, sending the typed question, toggling voice input, stopping voice input, and toggling the
 * more-options panel. Voice input and the more-options panel exclude each other: opening the panel
 * stops the ASR session and its UI, and starting voice input hides the panel. Every state change
 * goes through the activity, its binding and its handler.
 */
package app.ui.handlers2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talvelia.audio.R;
import com.selviro.ai.ui.AIImageUnderstandingActivity;

import java.util.HashMap;

import analytics.Analytics;
import app.common.ActionTask;
import util.Logger2;
import app.ai.binding.AiImageUnderstandingBinding;
import app.core.AppContext;
import app.speech.GlideManagerHolder;
import app.speech2.AsrSession;
import app.toast.ToastUtil;
import app.util.StringUtils;

public final class ImageUnderstandingClickListener2 extends ActionTask {
    public final int action;
    public final AIImageUnderstandingActivity activity;

    public ImageUnderstandingClickListener2(AIImageUnderstandingActivity aIImageUnderstandingActivity, int i2) {
        this.action = i2;
        this.activity = aIImageUnderstandingActivity;
    }

    @Override // app.common.ActionTask
    public final void execute() {
        AIImageUnderstandingActivity aIImageUnderstandingActivity = this.activity;
        switch (this.action) {
            case 0:
                AIImageUnderstandingActivity.hideMoreOptions(aIImageUnderstandingActivity);
                Log.d(aIImageUnderstandingActivity.tag, "showFileChooser");
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("*/*");
                aIImageUnderstandingActivity.startActivityForResult(intent, 1024);
                return;
            case 1:
                AIImageUnderstandingActivity.hideMoreOptions(aIImageUnderstandingActivity);
                return;
            case 2:
                byte[] bArr3 = AIImageUnderstandingActivity.pendingImageBytes;
                CharSequence text = ((AiImageUnderstandingBinding) aIImageUnderstandingActivity.binding).etInput.getText();
                // A null or empty input only shows a toast asking for a question; nothing is sent
                // and listening is not stopped.
                if (text != null && !StringUtils.isEmpty(text.toString())) {
                    // The session and its UI are stopped first, so sending a question always
                    // leaves voice input off.
                    aIImageUnderstandingActivity.chatSession.stopSession();
                    aIImageUnderstandingActivity.stopAsrUi();
                    aIImageUnderstandingActivity.sendMessage(text.toString());
                    com.bumptech.glide.manager.s_2 userInfoState = GlideManagerHolder.networkMonitor;
                    // The analytics event, counting 1 per sent question, is recorded only when b
                    // is set on networkMonitor, with d cast to the Context it is sent with.
                    if (userInfoState.b) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("count", 1);
                        Analytics.trackEvent((Context) userInfoState.d, "ai_chat_use", hashMap);
                        return;
                    }
                    return;
                }
                ToastUtil.showToast(aIImageUnderstandingActivity, aIImageUnderstandingActivity.getString(R.string.ysai_please_enter_question_tip));
                return;
            case 3:
                byte[] bArr = AIImageUnderstandingActivity.pendingImageBytes;
                // The selected state of ivListen is the toggle: unselected starts listening,
                // selected stops it.
                if (!((AiImageUnderstandingBinding) aIImageUnderstandingActivity.binding).ivListen.isSelected()) {
                    ((AiImageUnderstandingBinding) aIImageUnderstandingActivity.binding).etInput.setEnabled(false);
                    ((AiImageUnderstandingBinding) aIImageUnderstandingActivity.binding).ivListen.setSelected(true);
                    ((AiImageUnderstandingBinding) aIImageUnderstandingActivity.binding).llListen.setVisibility(0);
                    aIImageUnderstandingActivity.lastUpdateTime = System.currentTimeMillis();
                    // Removing asrTimeoutTask before posting it keeps only one copy queued, so
                    // repeated starts do not stack several runs.
                    aIImageUnderstandingActivity.mainHandler.removeCallbacks(aIImageUnderstandingActivity.asrTimeoutTask);
                    aIImageUnderstandingActivity.mainHandler.post(aIImageUnderstandingActivity.asrTimeoutTask);
                    AIImageUnderstandingActivity.hideMoreOptions(aIImageUnderstandingActivity);
                    AsrSession asrSession2 = aIImageUnderstandingActivity.chatSession.taskRunner;
                    if (com.bumptech.glide.d_2.p(AppContext.context)) {
                        asrSession2.start();
                    } else {
                        asrSession2.start();
                    }
                    aIImageUnderstandingActivity.chatSession.notifyItemsChanged();
                    return;
                }
                aIImageUnderstandingActivity.stopAsrUi();
                aIImageUnderstandingActivity.chatSession.stopSession();
                return;
            case 4:
                aIImageUnderstandingActivity.chatSession.stopSession();
                aIImageUnderstandingActivity.stopAsrUi();
                return;
            default:
                byte[] bArr4 = AIImageUnderstandingActivity.pendingImageBytes;
                // The selected state of ivMoreOpt marks the panel as open, so a second tap hides
                // it.
                if (((AiImageUnderstandingBinding) aIImageUnderstandingActivity.binding).ivMoreOpt.isSelected()) {
                    AIImageUnderstandingActivity.hideMoreOptions(aIImageUnderstandingActivity);
                    return;
                }
                Logger2.logInfo(aIImageUnderstandingActivity.tag, "startMoreOptUI--->显示更多操作UI");
                ((AiImageUnderstandingBinding) aIImageUnderstandingActivity.binding).ivMoreOpt.setSelected(true);
                ((AiImageUnderstandingBinding) aIImageUnderstandingActivity.binding).llMoreOpt.setVisibility(0);
                // Opening the panel ends voice input, both its UI and the session.
                aIImageUnderstandingActivity.stopAsrUi();
                aIImageUnderstandingActivity.chatSession.stopSession();
                return;
        }
    }
}
