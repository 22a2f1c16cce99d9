/*
 * Shows or dismisses the feedback activity's textWatcherHelper dialog: kind 0 shows it with the
 * activity tag, and any other kind dismisses it, logging a failure rather than throwing.
 */
package app.ui.handlers2;

import com.selviro.ai.ui.FeedbackActivity;

import util.Logger2;

public final class FeedbackTask implements Runnable {
    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackTask(final FeedbackActivity activity, final int ext) {
        this.kind = ext;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final FeedbackActivity activity = this.activity;
        switch (kind) {
            default: {
                final int n = FeedbackActivity.INITIAL_VALUE;
                try {
                    // FeedbackActionTask posts kind 0 of this class to show the dialog before
                    // starting its upload.
                    activity.textWatcherHelper.dismiss();
                } catch (Exception e) {
                    Logger2.e(activity.tag, e.getMessage());
                }
                return;
            }
            case 0: {
                activity.textWatcherHelper.show(activity.getSupportFragmentManager(), activity.tag);
                return;
            }
        }
    }
}
