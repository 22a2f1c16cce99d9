package ff;

import java.util.concurrent.Executor;

/** String and executor helpers. */
public class e_2 {
    /** True when the string is null or empty. */
    public static boolean A(String s) {
        return s == null || s.length() == 0;
    }

    /** Runs each task at once on the calling thread. */
    public static Executor i() {
        return Runnable::run;
    }
}
