package app.device.dispatch;

import java.util.Arrays;

/** A parsed QC frame: command id, result code (0 is success) and body. */
public final class CommandFrame {
    public final int cmdId;
    public final int result;
    public final byte[] payload;

    public CommandFrame(int cmdId, int result, byte[] payload) {
        this.cmdId = cmdId;
        this.result = result;
        this.payload = payload;
    }

    public boolean isSuccess() {
        return result == 0;
    }

    @Override
    public String toString() {
        return "CommandFrame{cmdId=0x" + Integer.toHexString(cmdId) + ", result=" + result + ", payload=" + Arrays.toString(payload) + '}';
    }
}
