package z;

/** A surface handed to the camera; a() closes it and e completes once it is no longer used. */
public class c0_2 {
    public m8.a_2 e;
    public boolean closed;

    public void a() {
        closed = true;
    }
}
