package x;

/** Setting up the cameras failed; the cause says why. */
public class q0_2 extends Exception {
    public q0_2(Throwable cause) { super(cause); }
}
