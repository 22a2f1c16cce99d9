package app.ui.handlers2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selviro.ai.service.CallTransFloatWindowService;
import com.selviro.ai.ui.CallTranslationActivity;

/**
 * Call translation screen: kind 0 follows the translating state (the end button shows while it
 * runs; the float window closes when it stops), kind 1 shows the delay of the latest translation.
 */
public final class CallTransObserver implements Observer {
    public final CallTranslationActivity activity;
    public final int kind;

    public CallTransObserver(CallTranslationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            boolean running = Boolean.TRUE.equals(value);
            activity.binding.lavRecordEnd.setVisibility(running ? View.VISIBLE : View.INVISIBLE);
            activity.binding.ivRecordStart.setVisibility(running ? View.INVISIBLE : View.VISIBLE);
            if (!running && CallTransFloatWindowService.instance != null) {
                CallTransFloatWindowService.instance.stopSelf();
            }
            return;
        }
        activity.binding.tvDelay.setText(value == null ? "" : String.valueOf(value));
    }
}
