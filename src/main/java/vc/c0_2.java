package vc;

/** R8-merged app class: a failure to read or write a serialized record. */
public class c0_2 extends Exception {
    public c0_2(String message) {
        super(message);
    }
}
