package k8;

import java.util.AbstractList;

/** An unmodifiable list; e is the empty one. */
public class q0_2 extends AbstractList {
    public static final q0_2 e = new q0_2();

    @Override
    public Object get(int index) { throw new IndexOutOfBoundsException("Index: " + index); }

    @Override
    public int size() { return 0; }
}
