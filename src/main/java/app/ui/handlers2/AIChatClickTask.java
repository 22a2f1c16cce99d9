/*
 * Runs one of five actions on the AI chat screen, picked by the action code set at construction.
 * Code 0 sends typed text, 1 starts or stops voice input, 2 stops voice input, 3 flips the stored
 * play type, and any other code opens the call screen. On API 33 and above, that last path first
 * checks notification permission. Each run reads the activity's binding, view model and handler
 * directly, so it must run while the activity is alive and on the thread that owns its views.
 */
package app.ui.handlers2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;

import com.talvelia.audio.R;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIChatCallActivity;

import analytics.Analytics;
import app.bridge.CallbackAdapter;
import app.bridge.DispatchHandler;
import app.speech.GlideManagerHolder;
import app.speech2.AsrSession;
import app.ui.handlers.UiTaskRunnable;
import app.util2.AppUtils;
import app.voiceassistant.CommonDialog;
import app.common.ActionTask;
import config.Constants;
import app.core.AppContext;
import databinding.ActivityAiChatBinding;
import app.toast.ToastUtil;
import app.util.StringUtils;

import java.util.HashMap;

public final class AIChatClickTask extends ActionTask {
    /**
     * Selects the branch in execute(): codes 0 to 3 each have a case, and every other value falls
     * through to the call-screen branch.
     */
    public final int action;

    public final AIChatActivity activity;

    public AIChatClickTask(AIChatActivity aIChatActivity, int i) {
        this.action = i;
        this.activity = aIChatActivity;
    }

    @Override
    public final void execute() {
        int i = this.action;
        AIChatActivity aIChatActivity = this.activity;
        int i2;
        switch (i) {
            case 0:
                i2 = AIChatActivity.DEFAULT_INDEX;
                Editable text = ((ActivityAiChatBinding) aIChatActivity.binding).etInput.getText();
                // Null or blank input shows a toast and returns before anything is stopped or
                // sent, so voice input already in progress keeps running.
                if (text == null || StringUtils.isEmpty(text.toString())) {
                    ToastUtil.showToast(aIChatActivity, aIChatActivity.getString(R.string.ysai_please_input_chat));
                    return;
                }
                // The order is stop voice, reset voice input, then send, so sending typed text
                // also ends any voice session first.
                aIChatActivity.viewModel.stopVoice();
                aIChatActivity.resetVoiceInput();
                aIChatActivity.sendMessage(text.toString());
                com.bumptech.glide.manager.s_2 networkMonitor = GlideManagerHolder.networkMonitor;
                // The usage event, with a count of 1, is sent only when networkMonitor.b is true,
                // and it is sent with networkMonitor.d as its context.
                if (networkMonitor.b) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("count", Integer.valueOf(1));
                    Analytics.onEvent((Context) networkMonitor.d, "ai_chat_use", hashMap);
                    return;
                }
                return;
            case 1:
                i2 = AIChatActivity.DEFAULT_INDEX;
                // The selected state of ivListen serves as the listening flag: a click while it is
                // selected stops voice input instead of starting it.
                if (((ActivityAiChatBinding) aIChatActivity.binding).ivListen.isSelected()) {
                    aIChatActivity.resetVoiceInput();
                    aIChatActivity.viewModel.stopVoice();
                    return;
                }
                ((ActivityAiChatBinding) aIChatActivity.binding).etInput.setEnabled(false);
                ((ActivityAiChatBinding) aIChatActivity.binding).ivListen.setSelected(true);
                ((ActivityAiChatBinding) aIChatActivity.binding).llListen.setVisibility(0);
                // lastTickTime marks when listening began. stopAsrTask is removed and then posted
                // again, so this click leaves exactly one pending copy of it in the handler queue.
                aIChatActivity.lastTickTime = System.currentTimeMillis();
                Handler uiHandler = aIChatActivity.uiHandler;
                UiTaskRunnable uiTaskRunnable = aIChatActivity.stopAsrTask;
                uiHandler.removeCallbacks(uiTaskRunnable);
                uiHandler.post(uiTaskRunnable);
                AsrSession asr = aIChatActivity.viewModel.taskRunner;
                if (com.bumptech.glide.d_2.p(AppContext.context)) {
                    asr.start();
                } else {
                    asr.start();
                }
                // Playback is stopped, with a null argument, once recognition has been started.
                aIChatActivity.viewModel.stopPlayback(null);
                return;
            case 2:
                aIChatActivity.viewModel.stopVoice();
                aIChatActivity.resetVoiceInput();
                return;
            case 3:
                CallbackAdapter callbackAdapter = CallbackAdapter.getInstance();
                int defaultType = Constants.CHAT_PLAY_TYPE_DEFAULT;
                // Toggles between the two play-type constants. A stored value equal to the default
                // becomes the toggled value, and any other stored value returns to the default. A
                // missing key reads as the default, so the first click stores the toggled type.
                if (((SharedPreferences) callbackAdapter.primary).getInt("ai_chat_play_type", defaultType) == defaultType) {
                    CallbackAdapter.getInstance().putInt2(Constants.CHAT_PLAY_TYPE_TOGGLED, "ai_chat_play_type");
                } else {
                    CallbackAdapter.getInstance().putInt2(defaultType, "ai_chat_play_type");
                }
                i2 = AIChatActivity.DEFAULT_INDEX;
                // The icon is refreshed only after the preference write, so it reads the value
                // just stored.
                aIChatActivity.refreshPlayTypeIcon();
                return;
            default:
                // POST_NOTIFICATIONS is checked only on API 33 and above; older versions open the
                // call screen directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    // A result of 0 is PackageManager.PERMISSION_GRANTED.
                    if (AppUtils.checkSelfPermission(aIChatActivity, "android.permission.POST_NOTIFICATIONS") == 0) {
                        aIChatActivity.startActivity(new Intent(aIChatActivity, AIChatCallActivity.class));
                        return;
                    }
                    String string = aIChatActivity.getString(R.string.ysai_ai_open_notification_tip);
                    DispatchHandler dispatchHandler = new DispatchHandler(25, this);
                    CommonDialog commonDialog = aIChatActivity.historyBuffer;
                    // The tip dialog is configured and shown only when isAdded() is false. The confirm
                    // callback is a DispatchHandler with code 25 that wraps this task.
                    if (!commonDialog.isAdded()) {
                        // iconRes, showCancel, title, message and callback are all reassigned
                        // before show, because historyBuffer is a single dialog instance held by
                        // the activity.
                        commonDialog.iconRes = 0;
                        commonDialog.showCancel = true;
                        commonDialog.title = aIChatActivity.getString(R.string.ysai_tip);
                        commonDialog.message = string;
                        commonDialog.callback = dispatchHandler;
                        commonDialog.show(aIChatActivity.getSupportFragmentManager(), aIChatActivity.tag);
                        return;
                    }
                    return;
                }
                aIChatActivity.startActivity(new Intent(aIChatActivity, AIChatCallActivity.class));
        }
    }
}
