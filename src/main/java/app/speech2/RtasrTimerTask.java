/*
 * Performs either the stop or the periodic tick of an RtasrModelImpl, chosen by mode.
 */
package app.speech2;

import com.iflytek.sparkchain.core.rtasr.RTASR;

public final class RtasrTimerTask implements Runnable {
    public final int mode;
    public final RtasrModelImpl owner;

    public RtasrTimerTask(RtasrModelImpl owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                RtasrModelImpl model = owner;
                // Stop order: the timer is halted first so no new tick is scheduled after elapsed
                // time is zeroed and reported as 0; running is cleared last, after the engine is
                // stopped.
                if (model.timer != null && !model.timer.isShutdown()) {
                    model.timer.shutdown();
                }

                model.elapsedTime = 0L;
                if (model.dataListener != null) {
                    model.dataListener.onResult(0L);
                }

                model.translateState.recording = false;

                RTASR rtasr = model.rtasr;
                if (rtasr != null) {
                    rtasr.stop();
                }

                model.running = false;
                break;
            default:
                RtasrModelImpl model2 = owner;
                // Adds the time since the last tick: ticks at 1000 and 2000 add 1000. After reset
                // and then start at 9000, lastTickTime is 9000, so the paused gap adds 0.
                long now = System.currentTimeMillis();
                long delta = now - model2.lastTickTime;
                model2.elapsedTime += delta;
                model2.lastTickTime = now;
                if (model2.dataListener != null) {
                    model2.dataListener.onResult(model2.elapsedTime);
                }
                break;
        }
    }
}
