package ranges;

/** A range of ints, starting at min. */
public class IntRange {
    public int min;
}
