package app.dispatch4;

/** A camera capture session being opened: its lock, state, and the opener it was started with. */
public class Feature {
    public final Object lock = new Object();
    public Opener opener;
    public Object state;
    public boolean closed;

    public static class Opener {
        public Object value;
    }

    public void close() {
        closed = true;
    }
}
