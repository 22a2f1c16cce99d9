package listutil;

import java.util.List;
import java.util.Objects;

/** R8-merged loop helper: adds a non-null item to a list and returns the next index. */
public final class ListBuilder {
    private ListBuilder() {
    }

    public static int addAndNext(Object checked, List list, Object item, int index, int step) {
        Objects.requireNonNull(checked);
        list.add(item);
        return index + step;
    }
}
