package work;

import async.AsyncResult;
import async.ResultFuture;

/** Runs one worker and keeps the future of its result. */
public final class WorkRunner {
    /** Background work that starts on request and reports through its future. */
    public interface Worker {
        AsyncResult start();
    }

    public final ResultFuture resultFuture = new ResultFuture();
    public final Worker worker;

    public WorkRunner(Worker worker) {
        this.worker = worker;
    }
}
