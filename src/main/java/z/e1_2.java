package z;

/** A use case attached to a camera: its session config (a), config (b), and whether it is attached (c) and active (d). */
public class e1_2 {
    public final z0_2 a;
    public final g1_2 b;
    public boolean c;
    public boolean d;

    public e1_2(z0_2 a, g1_2 b) {
        this.a = a;
        this.b = b;
    }
}
