package androidx.recyclerview.widget;

/** A tile slot as the app's tile list prints it: e and f are its two counters. */
public class m2_2 {
    public int e;
    public int f;
}
