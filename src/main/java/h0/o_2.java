package h0;

/** A surface output of a processing node. */
public class o_2 {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
