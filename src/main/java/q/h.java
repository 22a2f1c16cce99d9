package q;

/** Holds the capture callback (b) that capture events are forwarded to. */
public class h {
    public Object b;
}
