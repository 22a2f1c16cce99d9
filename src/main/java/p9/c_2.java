package p9;

/** A service of the manifest: a name, b the permission it is guarded by. */
public class c_2 {
    public String a;
    public String b;
}
