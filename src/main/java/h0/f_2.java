package h0;

import java.util.concurrent.atomic.AtomicBoolean;

/** A surface whose output is handed over once; e is set when it has been closed. */
public class f_2 {
    public final AtomicBoolean e = new AtomicBoolean();
    public Runnable onProvided;
    public Runnable onClosed;

    /** Hands the output over: provided runs now, closed when the surface closes. */
    public void b(Runnable provided, Runnable closed) {
        this.onProvided = provided;
        this.onClosed = closed;
        provided.run();
    }
}
