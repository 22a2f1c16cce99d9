package app.coroutine;

/** Whether a work item's constraints are met; reason says why not. */
public class ConstraintState {
    public final boolean met;
    public final int reason;

    public ConstraintState(boolean met, int reason) {
        this.met = met;
        this.reason = reason;
    }
}
