package base;

import app.dispatch2.TaskDispatcher;
import java.util.concurrent.atomic.AtomicInteger;

/** The shared reference-counted database handle (see TaskDispatcher.getDatabase). */
public class DatabaseProvider {
    public static final TaskDispatcher instance = new TaskDispatcher(new AtomicInteger(), 2, null);
}
