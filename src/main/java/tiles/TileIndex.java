package tiles;

/** The positions first..last, inclusive, that a tile list covers. */
public class TileIndex {
    public int first;
    public int last;

    public TileIndex(TileIndex other) {
        this.first = other.first;
        this.last = other.last;
    }
}
