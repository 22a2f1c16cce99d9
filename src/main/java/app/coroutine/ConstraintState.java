package app.coroutine;

/** Whether a work item's constraints are met; reason says why not. */
public class ConstraintState {
    public final boolean met;
    public final int reason;
    /** The one "all constraints met" state; any other state is compared against it. */
    public static final ConstraintState MET = new ConstraintState(true, 0);

    public ConstraintState(boolean met, int reason) {
        this.met = met;
        this.reason = reason;
    }
}
