package p0;

/** The completer of a pending result. */
public class h {
    public Object value;
}
