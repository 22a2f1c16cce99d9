package app.dispatch2;

/** A work spec id with its generation (the same type as i3.e_2, under its readable name). */
public class WorkGenerationalId extends i3.e_2 {
    public final String workSpecId;

    public WorkGenerationalId(String workSpecId, int generation) {
        super(workSpecId, generation);
        this.workSpecId = workSpecId;
    }
}
