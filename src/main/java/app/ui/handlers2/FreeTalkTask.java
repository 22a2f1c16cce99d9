/*
 * Runnable actions on FreeTalkActivity, chosen by mode, that scroll the conversation and show or
 * hide the voice recorder dialog.
 */
package app.ui.handlers2;

import util.Logger2;

import com.selviro.ai.ui.FreeTalkActivity;

/**
 * Mode 0 scrolls to the last row, 1 calls voiceRecorder.dismiss(), 2 calls voiceRecorder.c0,
 * and any other mode posts mode 0 to the UI thread.
 */
public final class FreeTalkTask implements Runnable 
{

    public final int mode;
    public final FreeTalkActivity activity;
    public FreeTalkTask(FreeTalkActivity activity,int mode){
        this.mode=mode;
        this.activity = activity;
        }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                FreeTalkActivity activity7 = activity;
                // Nothing is done once the binding is null.
                if (activity7.binding == null) return;
                int targetPosition = activity7.adapter.getItemCount() - 1;
                // position remembers the last row scrolled to, so repeated posts for the same list
                // size skip the scroll; 5 items give target 4.
                if (activity7.position == targetPosition) return;
                activity7.position = targetPosition;
                activity7.binding.rvConv.scrollToPosition(targetPosition);
                break;
            case 1:
                FreeTalkActivity freeTalk = activity;
                // Any exception from dismiss is logged and does not escape run.
                try {
                    freeTalk.voiceRecorder.dismiss();
                } catch (Exception e) {
                    Logger2.error(freeTalk.TAG, e.getMessage());
                }
                break;
            case 2:
                activity.voiceRecorder.show(activity.getSupportFragmentManager(), activity.TAG);
                break;
            default:
                FreeTalkActivity thiz = activity;
                thiz.runOnUiThread(new FreeTalkTask(thiz,0));
        }
    }
}
