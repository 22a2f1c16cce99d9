/*
 * Performs one UI step on the call translation screen, chosen by kind: 2 shows mediaHelper with
 * the activity tag, the default dismisses it, 1 scrolls the content list to its last item, and 0
 * reposts a kind-1 task onto the UI thread.
 */
package app.ui.handlers2;

import com.selviro.ai.ui.CallTranslationActivity;

import util.Logger2;
import databinding.AiActivityCallTranslationBinding;

public final class CallTranslationTask implements Runnable {
    public final int kind;
    public final CallTranslationActivity activity;

    public CallTranslationTask(final CallTranslationActivity activity, final int ext) {
        this.kind = ext;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final CallTranslationActivity activity = this.activity;
        switch (kind) {
            default: {
                final int default_FLAG = CallTranslationActivity.DEFAULT_FLAG;
                try {
                    // A failing dismiss is caught and only its message is logged under the
                    // activity tag, so the exception never leaves run.
                    activity.mediaHelper.dismiss();
                } catch (Exception e) {
                    Logger2.e(activity.tag, e.getMessage());
                }
                return;
            }
            case 2: {
                activity.mediaHelper.show(activity.getSupportFragmentManager(), activity.tag);
                return;
            }
            case 1: {
                final int default_FLAG = CallTranslationActivity.DEFAULT_FLAG;
                if (activity.binding != null) {
                    // n is the last index, so 5 items give 4 and an empty adapter gives -1.
                    // count (the last scrolled index) stops repeated scrolls to the same item.
                    final int n = activity.adapter.getItemCount() - 1;
                    if (activity.count != n) {
                        activity.count = n;
                        ((AiActivityCallTranslationBinding) activity.binding).rvContent.scrollToPosition(n);
                    }
                }
                return;
            }
            case 0: {
                final int default_FLAG2 = CallTranslationActivity.DEFAULT_FLAG;
                // Kind 0 may run on any thread; it forwards to kind 1 so the binding check and
                // scroll happen on the UI thread.
                activity.runOnUiThread(new CallTranslationTask(activity, 1));
                return;
            }
        }
    }
}
