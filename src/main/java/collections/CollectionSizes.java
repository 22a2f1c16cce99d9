package collections;

/** Initial capacities for hash-based collections. */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    /** A capacity that holds expected entries without rehashing at the default load factor. */
    public static int capacityFor(int expected) {
        if (expected < 3) return expected + 1;
        if (expected < (1 << 30)) return (int) (expected / 0.75f + 1f);
        return Integer.MAX_VALUE;
    }
}
