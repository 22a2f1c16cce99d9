package androidx.fragment.app;

/** A registered fragment lifecycle callback (a) and whether it also hears child fragments (b). */
public class c0_2 {
    public final FragmentManager.FragmentLifecycleCallbacks a;
    public final boolean b;

    public c0_2(FragmentManager.FragmentLifecycleCallbacks a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
