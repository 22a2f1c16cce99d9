package x;

/** A started camera instance. */
public class q_2 {
}
