/*
 * A single Runnable performs one of ten calls chosen by kind, reading target, code and payload as
 * that kind requires. Because of the casts, a task built with the wrong objects fails only when it
 * runs. Kind 0 is the event delivery that PlaybackController.enqueue queues, kinds 4 to 6 show a
 * ToastDialogFragment on an activity, and the other kinds pass code and payload on to the target.
 */
package app.device.dispatch;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import com.jieli.bluetooth.impl.rcsp.task.TaskBase;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.V3QTILPlugin;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.vendors.QTILV3Vendor;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.DeviceDetailsActivity;
import com.talvelia.audio.ui.DeviceEqActivity;
import com.talvelia.audio.ui.ProductVideoListActivity;

import java.util.concurrent.CopyOnWriteArraySet;

import app.dialog.ToastDialogFragment;
import app.dispatch4.CaptureCallbackHolder;
import camera.CameraStateHandler;
import relay.EventRelay;

public final class TaskRunner implements Runnable {
    public final int kind; // selects the call that run() performs
    public final Object target;
    /**
     * Its meaning depends on kind: an event key in kind 0 (-1 for none), an icon resource in kinds
     * 4 and 5, a display time in kind 6, and a plain code argument elsewhere.
     */
    public final int code;
    public final Object payload;

    public TaskRunner(Object target, int code, Object userdata, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = userdata;
    }

    /**
     * Fills the same fields, with code and payload passed in the opposite order.
     */
    public TaskRunner(Object target, Object userdata, int code, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = userdata;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) target;
                Listener listener = (Listener) payload;
                // target is the snapshot taken by enqueue, and the removed flag is read here, at
                // run time.
                for (ListenerHolder listenerHolder : (CopyOnWriteArraySet<ListenerHolder>) copyOnWriteArraySet) {
                    if (!listenerHolder.removed) {
                        int i = code;
                        // -1 delivers without recording a key. Any other value goes into the
                        // holder's builder, whose checkState fails if that builder was already
                        // built.
                        if (i != -1) {
                            listenerHolder.dispatcher.addKey(i);
                        }
                        // dispatched is set before deliver, so it is already true while the
                        // listener runs.
                        listenerHolder.dispatched = true;
                        listener.deliver(listenerHolder.key);
                    }
                }
                return;
            }
            case 1:
                ((TaskBase) target).notifyError(code, (String) payload);
                return;
            case 2:
                BluetoothOTAManager.e((IActionCallback) target, (byte[]) payload, code);
                return;
            case 3:
                QTILV3Vendor.b((QTILV3Vendor) target, (V3QTILPlugin) payload, code);
                return;
            case 4: {
                DeviceDetailsActivity deviceDetailsActivity = (DeviceDetailsActivity) target;
                ToastDialogFragment toastDialog = deviceDetailsActivity.toastDialog;
                // code is the icon resource and payload the text; the dialog shows without a
                // spinner for 1500, under the activity's own tag.
                toastDialog.iconRes = code;
                toastDialog.message = (String) payload;
                toastDialog.spinning = false;
                toastDialog.durationMillis = 1500;
                toastDialog.show(deviceDetailsActivity.getSupportFragmentManager(), "DeviceDetailsActivity");
                return;
            }
            case 5: {
                DeviceEqActivity deviceEqActivity = (DeviceEqActivity) target;
                ToastDialogFragment toastDialog = deviceEqActivity.player;
                toastDialog.iconRes = code;
                toastDialog.message = (String) payload;
                toastDialog.spinning = false;
                toastDialog.durationMillis = 1500;
                toastDialog.show(deviceEqActivity.getSupportFragmentManager(), "DeviceEqActivity");
                return;
            }
            case 6: {
                ProductVideoListActivity productVideoListActivity = (ProductVideoListActivity) target;
                ToastDialogFragment toastDialog = productVideoListActivity.loadingHelper;
                // Unlike kinds 4 and 5, the icon is fixed to the failure icon and code sets the
                // display duration.
                toastDialog.iconRes = R.drawable.icon_pop_fail;
                toastDialog.message = (String) payload;
                toastDialog.spinning = false;
                toastDialog.durationMillis = code;
                toastDialog.show(productVideoListActivity.getSupportFragmentManager(), "ProductVideoListActivity");
                return;
            }
            case 7:
                ((EventRelay) target).receiver.send(code, payload);
                return;
            case 8: {
                CaptureCallbackHolder holder = (CaptureCallbackHolder) target;
                ((CameraCaptureSession.CaptureCallback) holder.callback).onCaptureSequenceAborted((CameraCaptureSession) payload, code);
                return;
            }
            // Any kind not matched above, negative or over 8, reports a camera device error.
            default:
                ((CameraStateHandler) target).callback.onError((CameraDevice) payload, code);
        }
    }
}
