package handlers;

import android.os.Handler;
import android.os.Looper;

/** A handler on a given looper; kind tells its owners apart in logs. */
public final class LooperHandler extends Handler {
    public final int kind;

    public LooperHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
