package oe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Collection helpers. */
public class i {
    /** A list copy of the collection, in its iteration order. */
    public static List E(Collection collection) {
        return new ArrayList(collection);
    }
}
