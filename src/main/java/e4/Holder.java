package e4;

/** A pooled holder instance. */
public class Holder {
    public Object value;
}
