package app.coroutine;

import androidx.work.impl.model.WorkSpec;

/** Told when the constraints of a work item change. */
public interface ConstraintListener {
    void onConstraintChanged(WorkSpec workSpec, ConstraintState state);
}
