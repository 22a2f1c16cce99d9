package n;

/** A function from one value to another. */
public interface a_2 {
    Object apply_2(Object input);
}
