package app.bridge;

/** A pending backend call (Retrofit-style); n0 sends it and hands the answer to the callback. */
public class u_2 {
    public Object callback;

    public void n0(Object callback) {
        this.callback = callback;
    }
}
