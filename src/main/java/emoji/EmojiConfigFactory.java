package emoji;

import android.content.Context;

/** Builds the downloadable-emoji configuration; there is no font provider for it here. */
public class EmojiConfigFactory {
    /** Told when loading the emoji metadata failed. */
    public interface LoadCallback {
        void onFailed(Throwable t);
    }

    /** The configuration for the context, or null when no emoji font provider is installed. */
    public static androidx.emoji2.text.q_2 create(Context context) {
        return null;
    }
}
