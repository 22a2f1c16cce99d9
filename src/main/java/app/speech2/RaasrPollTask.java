/*
 * Periodic task scheduled by RaasrEventListener. Each run polls the transcriber with the orderId
 * stored at that moment, so it follows the id of the most recent result.
 */
package app.speech2;

public final class RaasrPollTask implements Runnable {

    public final RaasrEventListener eventListener;

    public RaasrPollTask(RaasrEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public final void run() {
        this.eventListener.transcriber.poll(this.eventListener.transcriber.orderId);
    }
}
