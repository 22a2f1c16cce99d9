package app.runnable;


import app.device.BluetoothManager2;
import app.voiceassistant.LoadingDialog;

/**
 * A step run on the main thread. Kind 9: a loading dialog shows its message. Kind 26: the
 * Bluetooth scan has timed out and stops.
 */
public final class ShowRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ShowRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 9) {
            LoadingDialog dialog = (LoadingDialog) target;
            if (dialog.binding != null && dialog.message != null) {
                dialog.binding.tvMsg.setText(dialog.message);
            }
            return;
        }
        ((BluetoothManager2) target).stopLeScan();
    }
}
