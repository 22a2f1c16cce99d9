package text;

import app.device.dispatch.ActivityCallback;

/** Text-direction defaults: DEFAULT has no algorithm and so reads left-to-right. */
public final class ChatViewModel {
    public static final ActivityCallback DEFAULT = new ActivityCallback(2);

    private ChatViewModel() {
    }
}
