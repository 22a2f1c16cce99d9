package record;

import com.selviro.ai.ui.AIDrawActivity;

/** Posted after the drawing chat list changes (kind 26): scrolls it to the newest message. */
public final class RecordTimeTask implements Runnable {
    public final int kind;
    public final AIDrawActivity activity;

    public RecordTimeTask(int kind, AIDrawActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.binding != null && activity.adapter != null) {
            activity.binding.rvConv.scrollToPosition(activity.adapter.getItemCount() - 1);
        }
    }
}
