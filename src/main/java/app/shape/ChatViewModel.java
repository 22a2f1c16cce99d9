/*
 * Abstract base that fixes codecVariant at 0, so every variant switch in DeviceModel2 takes its
 * default branch.
 */
package app.shape;

public abstract class ChatViewModel extends DeviceModel2 {
    protected ChatViewModel() {
        super(0);
    }
}
