package app.device.dispatch;

import android.os.Message;

/** Holds one message until it is sent to its target. */
public final class DelayedTaskBuilder {
    public Message message;

    public void send() {
        Message m = message;
        message = null;
        if (m != null) m.sendToTarget();
    }
}
