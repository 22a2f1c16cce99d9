/*
 * Runs one of three actions on the AI drawing screen, chosen by the mode given at construction:
 * mode 0 submits the typed drawing prompt, mode 1 toggles voice input, and any other mode stops
 * listening. Every branch works on the activity passed in and on its view model's taskRunner, so
 * the activity must already have its binding and view model in place before execute is called.
 */
package app.ui.handlers2;

import android.content.Context;
import android.os.Build;
import android.text.Editable;

import com.bumptech.glide.manager.s_2;
import com.talvelia.audio.R;
import com.selviro.ai.ui.AIDrawActivity;
import analytics.Analytics;
import app.common.ActionTask;
import app.core.AppContext;
import app.databinding.AIDrawBinding;
import app.events.EventRouter;
import app.speech.GlideManagerHolder;
import app.speech2.AsrSession;
import app.util.StringUtils;
import app.toast.ToastUtil;
import app.util2.AppUtils;

import java.util.HashMap;

public final class AIDrawTask extends ActionTask {
    public final int mode;
    public final AIDrawActivity activity;

    public AIDrawTask(AIDrawActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        AIDrawActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Zero is PackageManager.PERMISSION_GRANTED; on API levels above 30 the
                // write-storage grant is not required here, so the prompt is submitted even when
                // result is nonzero.
                int result = AppUtils.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                if (result == 0 || Build.VERSION.SDK_INT > 30) {
                    int i = AIDrawActivity.DEFAULT_MODE;
                    Editable text = ((AIDrawBinding) activity.binding).etInput.getText();
                    // Null and blank input both end in a toast, so nothing is sent, restarted or
                    // logged.
                    if (text == null || StringUtils.isEmpty(text.toString())) {
                        ToastUtil.show(activity, activity.getString(R.string.ysai_please_input_draw));
                    } else {
                        activity.viewModel.taskRunner.restart();
                        activity.stopListening();
                        activity.sendMessage(text.toString());
                        // The usage event is logged only when the holder's b flag is true; the
                        // prompt has already been sent either way.
                        s_2 userInfo = GlideManagerHolder.networkMonitor;
                        if (userInfo.b) {
                            HashMap hashMap = new HashMap();
                            hashMap.put("count", 1);
                            Analytics.logEvent((Context) userInfo.d, "ai_painting_use", hashMap);
                        }
                    }
                } else {
                    // The tip dialog gets an EventRouter built around this task, so the dialog's
                    // follow-up can reach back to it.
                    AIDrawActivity.showTipDialog(activity, activity.getString(R.string.ysai_storage_permission_write_prompt), new EventRouter(18, this));
                }
                break;
            case 1:
                int i_2 = AIDrawActivity.DEFAULT_MODE;
                // The selected state of ivListen acts as the listening flag: selected means a
                // session is running, and this tap stops it.
                if (((AIDrawBinding) activity.binding).ivListen.isSelected()) {
                    activity.stopListening();
                    activity.viewModel.taskRunner.restart();
                } else {
                    ((AIDrawBinding) activity.binding).ivListen.setSelected(true);
                    ((AIDrawBinding) activity.binding).llListen.setVisibility(0);
                    activity.startTime = System.currentTimeMillis();
                    // Removing before posting leaves exactly one pending hideWarnTask on the main
                    // handler, even after repeated taps.
                    activity.mainHandler.removeCallbacks(activity.hideWarnTask);
                    activity.mainHandler.post(activity.hideWarnTask);
                    AsrSession asrSession = activity.viewModel.taskRunner;
                    if (com.bumptech.glide.d_2.p(AppContext.context)) {
                        asrSession.start();
                    } else {
                        asrSession.start();
                    }
                }
                break;
            default:
                // Fallback for every mode other than 0 and 1: the runner is restarted and
                // listening stops without touching the input.
                activity.viewModel.taskRunner.restart();
                activity.stopListening();
                break;
        }
    }
}
