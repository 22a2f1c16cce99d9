package camera2;

/** Ends focus request id when it times out (kind 0) or is auto-cancelled (kind 1). */
public class FocusTimeoutTask implements Runnable {
    public final FocusMeteringController controller;
    public final long id;
    public final int kind;

    public FocusTimeoutTask(FocusMeteringController controller, long id, int kind) {
        this.controller = controller;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (controller.focusId != id) return;
        controller.waitingForFocus = false;
        if (kind == 0 && controller.runningCompleter != null) {
            controller.runningCompleter.set(null);
            controller.runningCompleter = null;
        }
    }
}
