package androidx.appcompat.app;

/** A running view animation; d() marks it finished. */
public class w_2 {
    public boolean ended;

    public void d() {
        ended = true;
    }
}
