package a6;

/** Numbers the tracks of a transport stream: a() moves to the next id, d and e are its track and format ids. */
public class g0_2 {
    public final String prefix;
    public final int first;
    public final int increment;
    public int d = Integer.MIN_VALUE;
    public String e;

    public g0_2(int programNumber, int first, int increment) {
        this.prefix = programNumber != Integer.MIN_VALUE ? programNumber + "/" : "";
        this.first = first;
        this.increment = increment;
    }

    public void a() {
        d = d == Integer.MIN_VALUE ? first : d + increment;
        e = prefix + d;
    }

    /** Throws until a() has given an id. */
    public void b() {
        if (d == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
