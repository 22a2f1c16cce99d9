/*
 * Scrolls the float window's transcript list to its last item, and skips this when the binding or
 * adapter is not yet set.
 */
package services;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.service.CallTransFloatWindowService;

/** Scrolls the float window's transcript to its newest message (kind 0). */
public final class FloatWindowTask implements Runnable {
    public final CallTransFloatWindowService service;
    public final int kind;

    public FloatWindowTask(CallTransFloatWindowService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        // On an empty list the position passed is -1.
        if (service.binding != null && service.adapter != null) {
            ((RecyclerView) service.binding.c).scrollToPosition(service.adapter.getItemCount() - 1);
        }
    }
}
