package z2;

/** Constraints a background work item waits for (network type a, device state flags, triggers h). */
public class d_2 {
    public int a;
    public boolean b;
    public boolean c;
    public boolean d;
    public boolean e;
    public long f;
    public long g;
    public Object h;
}
