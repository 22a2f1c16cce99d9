package x;

/** Creates an object. */
public interface v0_2 {
    Object z0();
}
