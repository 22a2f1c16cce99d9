package androidx.appcompat.widget;

/** R8-merged app holder (no appcompat API): the context (c) and source (d) a component is built from. */
public final class y_2 {
    public Object c;
    public Object d;
}
