package work;

import androidx.work.impl.model.WorkSpec;

import java.util.Set;
import java.util.UUID;

/** A built work request: id, spec and tags. */
public final class WorkRequestImpl {
    public final UUID id;
    public final WorkSpec spec;
    public final Set<String> tags;

    public WorkRequestImpl(UUID id, WorkSpec spec, Set<String> tags) {
        this.id = id;
        this.spec = spec;
        this.tags = tags;
    }
}
