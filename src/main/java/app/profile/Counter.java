package app.profile;

/** A running count. */
public class Counter {
    public int count;
}
