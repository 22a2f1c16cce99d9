package resource;

import android.os.Handler;
import android.os.Message;

/** Kind 0: recycles the resource a message 1 carries, on the handler's thread. */
public final class RecycleCallback implements Handler.Callback {
    public final int kind;

    public RecycleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            ((ResourceReference) msg.obj).recycle();
            return true;
        }
        return false;
    }
}
