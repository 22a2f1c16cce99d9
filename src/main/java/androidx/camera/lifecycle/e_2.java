package androidx.camera.lifecycle;

/** The process-wide camera provider: the one instance (e), its lock (a) and the camera instance it serves (d). */
public class e_2 {
    public static final e_2 e = new e_2();
    public final Object a = new Object();
    public x.q_2 d;
}
