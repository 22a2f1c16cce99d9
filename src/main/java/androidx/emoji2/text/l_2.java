package androidx.emoji2.text;

import emoji.EmojiConfigFactory;
import java.util.concurrent.ThreadPoolExecutor;

/** Hands the metadata load's outcome to the callback and then shuts the loading executor down. */
public class l_2 {
    public final EmojiConfigFactory.LoadCallback callback;
    public final ThreadPoolExecutor executor;

    public l_2(EmojiConfigFactory.LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
