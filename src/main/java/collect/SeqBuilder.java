package collect;

/** Collects items into an array; forceCopy makes the next add copy the array first. */
public class SeqBuilder {
    public Object[] contents = new Object[4];
    public int size;
    public boolean forceCopy;
}
