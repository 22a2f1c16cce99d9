package command;

import util.Logger2;

/** Kind 28: the answer to the device-changed command sent to the AI device; it is logged. */
public final class CommandCallback {
    public final int kind;

    public CommandCallback(int kind) {
        this.kind = kind;
    }

    public void onResult(boolean success, String message) {
        Logger2.logDebug("DeviceManager", "device command " + kind + " result = " + success + ", " + message);
    }
}
