package camera2;

/** Waits for the focus result of the request sent at or after timestamp. */
public class FocusResultListener {
    public final FocusMeteringController controller;
    public final boolean waitForResult;
    public final long timestamp;

    public FocusResultListener(FocusMeteringController controller, boolean waitForResult, long timestamp) {
        this.controller = controller;
        this.waitForResult = waitForResult;
        this.timestamp = timestamp;
    }
}
