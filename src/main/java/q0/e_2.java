package q0;

/** A layout solver variable: h holds its goal strength per strength level. */
public class e_2 {
    public final float[] h = new float[9];
}
