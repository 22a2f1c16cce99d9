/*
 * Runs one of two delayed steps for the dual-pair screen, reading the activity from the host field
 * of the given DismissCallback. Mode 0 sends the pending address to the view model with the flag
 * true. Any other mode closes the loading dialog and shows the pairing-failure dialog.
 */
package app.ui.handlers;

import callback.DismissCallback;
import com.talvelia.audio.ui.DeviceDualpairActivity;
import app.dialog.ToastDialogFragment;

/**
 * 双耳配对设备界面
 */
public final class DeviceDualpairRunnable implements Runnable{
    public final int mode;
    public final DismissCallback holder;
    public DeviceDualpairRunnable(DismissCallback holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }
    @Override
    public void run() {
      switch (mode){
          // The cast assumes the holder's host is a DeviceDualpairActivity; any other host throws
          // ClassCastException.
          case 0:final DeviceDualpairActivity device1 = (DeviceDualpairActivity) holder.host;
                    device1.viewModel.sendAddressCommand(device1.pendingAddress, true);break;
          default:
              final DeviceDualpairActivity device2 = (DeviceDualpairActivity) holder.host;
              ToastDialogFragment loadingDialog = device2.loadingDialog;
              // The isAdded check means the failure dialog is shown only if the loading dialog is
              // still attached when this runs; otherwise the step does nothing.
              if (loadingDialog.isAdded()) {
                  loadingDialog.dismiss();
                  DeviceDualpairActivity.showDualPairFailDialog(device2);
              }
              break;
      }
    }
}
