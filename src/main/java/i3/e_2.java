package i3;

/** A work spec id (a) with its generation (b); equal ids of equal generations are the same work. */
public class e_2 {
    public final String a;
    public final int b;

    public e_2(String a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof e_2)) return false;
        e_2 other = (e_2) o;
        return a.equals(other.a) && b == other.b;
    }

    @Override
    public int hashCode() {
        return a.hashCode() * 31 + b;
    }

    @Override
    public String toString() {
        return "WorkGenerationalId(workSpecId=" + a + ", generation=" + b + ')';
    }
}
