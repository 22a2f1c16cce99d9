package collect;

import java.util.AbstractList;

/** A read-only list over the first size items of an array. */
public class ArraySeq extends AbstractList {
    public final Object[] items;
    public final int size;

    public ArraySeq(Object[] items, int size) {
        this.items = items;
        this.size = size;
    }

    @Override
    public Object get(int index) { return items[index]; }

    @Override
    public int size() { return size; }
}
