package z;

public class e1_2 {
    public e1_2(z0_2 p0, g1_2 p1) {}
    public Object c;
    public Object d;
    public Object a;
    public Object b;
}
