/*
 * Timer work for an AstSpeechModel: mode 0 ends the session, and any other mode adds the time
 * since the last tick to elapsedTime and reports the total.
 */
package app.speech2;

public final class SessionTimerTask implements Runnable {
    public final int mode;
    public final AstSpeechModel owner;

    public SessionTimerTask(AstSpeechModel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void run() {
        switch (mode) {
            case 0: {
                if (owner.timer != null && !owner.timer.isShutdown()) {
                    owner.timer.shutdown();
                }
                // elapsedTime is zeroed and 0 is reported before capture and the AST client are
                // stopped.
                owner.elapsedTime = 0;
                if (owner.stopListener != null) {
                    owner.stopListener.onResult(0L);
                }
                owner.recorder.recording = false;
                owner.sessionTracker.stop();
                owner.recording = false;
                if (owner.astClient != null) {
                    owner.astClient.stop(false);
                }
                break;
            }
            default: {
                long ts = System.currentTimeMillis();
                // startTime moves to now so each tick adds only its own interval: start 1000, tick
                // at 2000 gives 1000, tick at 2500 gives 1500.
                owner.elapsedTime += ts - owner.startTime;
                owner.startTime = ts;
                if (owner.stopListener != null) {
                    owner.stopListener.onResult(owner.elapsedTime);
                }
                break;
            }
        }
    }
}
