package ud;

/** A processing node's input: the surface it is bound to (b). */
public class b_2 {
    public Object b;
}
