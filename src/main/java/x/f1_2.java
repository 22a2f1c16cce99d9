package x;

import java.util.concurrent.Executor;

/** A camera's request for a preview surface: the camera (c) and who hears when the request ends (b). */
public class f1_2 {
    public z.s_2 c;
    public Executor listenerExecutor;
    public Object listener;

    public void b(Executor executor, Object listener) {
        this.listenerExecutor = executor;
        this.listener = listener;
    }
}
