package z2;

/** The clock the work scheduler stamps its specs with. */
public class q_2 {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
