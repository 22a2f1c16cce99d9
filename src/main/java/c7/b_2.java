package c7;

import com.google.android.exoplayer2.util.Assertions;

/** The media player's argument checks (ExoPlayer Assertions). */
public final class b_2 {
    public static void e(boolean expression) {
        Assertions.checkArgument(expression);
    }

    public static void d(String message, boolean expression) {
        Assertions.checkArgument(expression, message);
    }
}
