package k8;

/** Holds the shared list factory (b). */
public class f0 {
    public static final d0_2 b = new d0_2();
}
