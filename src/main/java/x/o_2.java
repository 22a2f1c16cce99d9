package x;

/** The camera could not be reached. */
public class o_2 extends Exception {
    public o_2(String message) { super(message); }
}
