package androidx.emoji2.text;

import java.util.concurrent.Executor;

/** Loads the emoji metadata on its executor (f, guarded by d). */
public class p_2 {
    public final Object d = new Object();
    public Executor f;

    /** Starts loading; the callback hears the outcome. */
    public void c(l_2 callback) {
    }
}
