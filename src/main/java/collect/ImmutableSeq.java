package collect;

import java.util.AbstractList;
import java.util.List;

/** A read-only list. */
public class ImmutableSeq extends AbstractList {
    public final Object[] items;

    public ImmutableSeq(Object[] items) { this.items = items; }

    public static ImmutableSeq copyOf(List list) { return new ImmutableSeq(list.toArray()); }

    public static ArraySeq ofArray(Object[] items, int size) { return new ArraySeq(items, size); }

    @Override
    public Object get(int index) { return items[index]; }

    @Override
    public int size() { return items.length; }
}
