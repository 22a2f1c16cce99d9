package androidx.fragment.app;

/**
 * Stand-in under its R8 name for the fragment library's special-effects operation (no public
 * API): its final state a, its fragment c, and a() to cancel it. No app code builds one.
 */
public class z0_2 {
    public int a;
    public Fragment c;
    public boolean canceled;

    /** Cancels the operation. */
    public void a() {
        canceled = true;
    }
}
