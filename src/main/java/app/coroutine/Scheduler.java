package app.coroutine;

import androidx.work.impl.model.WorkSpec;
import java.util.List;
import kotlin.jvm.functions.Function1;

/** Tracks the constraints of work items: one controller per kind of constraint. */
public class Scheduler {
    public final List<Controller> controllers;

    public Scheduler(List<Controller> controllers) {
        this.controllers = controllers;
    }

    /** One kind of constraint: the work items it applies to, and its state, told to each listener as it changes. */
    public interface Controller {
        boolean matches(WorkSpec spec);

        void addListener(Function1<ConstraintState, kotlin.Unit> listener);

        void removeListener(Function1<ConstraintState, kotlin.Unit> listener);
    }
}
