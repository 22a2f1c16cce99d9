/*
 * Shows a loading indicator, waits, then hides it and runs the given BackgroundTask. Kind 0 makes
 * pbLoading visible and posts kind 1 of this class on MainThread after 500 ms, and any other kind
 * hides pbLoading and calls onFinish.run.
 */
package app.ui.handlers2;

import android.view.View;

import com.selviro.ai.ui.VoiceTranslationActivity;

import app.core.MainThread;
import app.databinding.VoiceTranslationBinding;

public final class VoiceTranslationDelayedTask implements Runnable {
    public final int kind;
    public final VoiceTranslationActivity activity;
    public final BackgroundTask onFinish;

    public VoiceTranslationDelayedTask(final VoiceTranslationActivity activity, final BackgroundTask onFinish, final int ext) {
        this.kind = ext;
        this.activity = activity;
        this.onFinish = onFinish;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final BackgroundTask onFinish = this.onFinish;
        final VoiceTranslationActivity activity = this.activity;
        switch (kind) {
            default: {
                final int n = VoiceTranslationActivity.DEFAULT_MODE;
                ((VoiceTranslationBinding) activity.binding).pbLoading.setVisibility(View.GONE);
                // The indicator is hidden before onFinish runs, so it is already gone even if
                // onFinish throws.
                onFinish.run();
                return;
            }
            case 0: {
                final int n = VoiceTranslationActivity.DEFAULT_MODE;
                ((VoiceTranslationBinding) activity.binding).pbLoading.setVisibility(View.VISIBLE);
                // keep the progress view visible for a moment before running the task
                MainThread.INSTANCE.postDelayed(new VoiceTranslationDelayedTask(activity, onFinish, 1), 500L);
                return;
            }
        }
    }
}
