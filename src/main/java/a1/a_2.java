package a1;

/** Closes the surface output (kind 28) when run. */
public class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 28) ((h0.o_2) target).close();
    }
}
