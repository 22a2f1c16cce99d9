/*
 * Each instance is built with a kind and an owner, and run() later performs that kind's step. It
 * casts owner to the type the kind expects, often reaching the real screen through a wrapper's
 * target, host or activity field. The owner therefore has to be built to match its kind, or the
 * cast fails when the step runs.
 */
package app.task;

import android.content.Intent;

import com.talvelia.audio.R;
import com.talvelia.audio.data.DeviceFindInfo;
import com.talvelia.audio.data.EventBusEntity;
import com.talvelia.audio.ui.AppHomeActivity;
import com.talvelia.audio.ui.AppSplashActivity;
import com.talvelia.audio.ui.DeviceDetailsActivity;
import com.talvelia.audio.ui.DeviceDualpairActivity;
import com.talvelia.audio.ui.SignLoginActivity;
import com.talvelia.audio.ui.SignRecoverActivity;
import com.talvelia.audio.ui.UserFeedbackActivity;
import com.talvelia.audio.ui.UserInfoActivity;

import org.greenrobot.eventbus.EventBus;

import app.core2.CallbackHost;
import app.device.QcCommand;
import app.device2.DeviceEventCallback;
import app.dispatch2.TaskDispatcher;
import app.device2.DeviceModelImpl;
import app.device2.EqModel;
import app.device2.QcKeySettingModel;
import app.dialog.ToastDialogFragment;
import app.fragment.ConnectionView;
import app.net.CallbackDispatcher;
import app.ui.handlers.SeekBarListener;
import app.ui.handlers.SendCodeCallback;
import app.ui.handlers.UserInfoUploadListener;
import app.util.AppUtils;
import eventbus.DelegatingCallback;
import fenveto.ScanViewModel;
import util.Logger2;

/**
 * One Runnable for the app's delayed steps; kind picks the step and what owner is:
 * 2 and 5 are the Qualcomm find / key-setting ack timeouts, 3 re-reads the settings after the
 * earbuds changed work mode, 6 leaves the splash, 7 unlocks the work-mode buttons, 8 lets volume
 * updates through again after a drag, 9 is the dual-pair connect timeout, 11 asks a guest to sign
 * in, 12/13/14 close the account screens after a success popup, 16 starts the feedback upload,
 * 18 reports an avatar that could not be decoded, 19 sends the deactivation, 20 signs out after
 * it, 26 closes a timed popup.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object owner;

    public DelayedAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                EqModel model = (EqModel) owner;
                // A pendingCmd of 0 means no ack is awaited, so the timeout does nothing if the
                // ack already came.
                if (model.pendingCmd != 0) {
                    Logger2.log("DeviceFindModelQCImpl", "find ack timeout, cmdId = 0x" + Integer.toHexString(model.pendingCmd));
                    // Cleared before posting, so the wait ends exactly once.
                    model.pendingCmd = 0;
                    ConnectionView view = (ConnectionView) model.listener;
                    if (view != null) {
                        ((ScanViewModel) view.viewModel).state.postValue(new DeviceFindInfo(new byte[]{0, 0}));
                    }
                }
                return;
            }
            // The owner is the device event callback; the settings are re-read from the device
            // model behind it.
            case 3:
                ((DeviceModelImpl) ((DeviceEventCallback) owner).owner).getDecodeState();
                return;
            case 5: {
                QcKeySettingModel model = (QcKeySettingModel) owner;
                // The command is kept in a local variable so the 117 check below still sees it
                // after pendingCmd is cleared.
                int cmd = model.pendingCmd;
                if (cmd != 0) {
                    Logger2.log("KeySettingModelQCImpl", "key ack timeout, cmdId = 0x" + Integer.toHexString(cmd));
                    model.pendingCmd = 0;
                    // 117 sets a key: read the keys back so the screen shows what the earbuds hold.
                    if (cmd == 117) {
                        model.queryKeySettings();
                    }
                }
                return;
            }
            case 6: {
                AppSplashActivity activity = (AppSplashActivity) owner;
                activity.startActivity(new Intent(activity, AppHomeActivity.class));
                // finish() removes the splash from the back stack once home is launched.
                activity.finish();
                return;
            }
            case 7: {
                DeviceDetailsActivity activity = (DeviceDetailsActivity) owner;
                // All three mode buttons are re-enabled together.
                activity.binding.llModeMusic.setEnabled(true);
                activity.binding.llModeGame.setEnabled(true);
                activity.binding.llModeZone.setEnabled(true);
                return;
            }
            case 8:
                ((DeviceDetailsActivity) ((SeekBarListener) owner).target).isFirstLaunch = true;
                return;
            case 9: {
                // The owner is a callback wrapper, and its target is the dual-pair screen.
                DeviceDualpairActivity activity = (DeviceDualpairActivity) ((DelegatingCallback) owner).target;
                // Still waiting: the connect did not finish within the time allowed.
                if (activity.loadingDialog.isAdded()) {
                    activity.loadingDialog.dismiss();
                    DeviceDualpairActivity.showDualPairFailDialog(activity);
                }
                return;
            }
            case 11: {
                SignLoginActivity activity = (SignLoginActivity) owner;
                AppUtils.showToast(activity, activity.getString(R.string.sign_tips_login_required));
                return;
            }
            case 12:
                ((SignLoginActivity) ((CallbackDispatcher) owner).target).finish();
                return;
            case 13:
                ((SendCodeCallback) owner).activity.finish();
                return;
            case 14:
                ((SignRecoverActivity) ((CallbackHost) owner).host).finish();
                return;
            case 16:
                ((UserFeedbackActivity) owner).submitFeedback(0);
                return;
            case 18: {
                UserInfoActivity activity = (UserInfoActivity) owner;
                // The loading view is hidden before the failure popup (fail icon, 1500 ms) is
                // shown.
                activity.hideLoading();
                activity.runAfterLoading(R.drawable.icon_pop_fail, 1500, "压缩失败", false);
                return;
            }
            case 19: {
                UserInfoUploadListener listener = (UserInfoUploadListener) owner;
                // The deactivate response is handled by a CallbackDispatcher of kind 19 wrapping
                // this listener; kind 20 expects an owner with that same shape.
                listener.activity.viewModel.uploader.deactivate().enqueue(new CallbackDispatcher(19, listener));
                return;
            }
            case 20: {
                UserInfoActivity activity = ((UserInfoUploadListener) ((CallbackDispatcher) owner).target).activity;
                QcCommand.lock.b = false;
                QcCommand.lock.c = "";
                QcCommand.lock.d = null;
                // The saved token is cleared before the event is posted, so listeners see a
                // signed-out state.
                TaskDispatcher.getInstance().putString("USER_TOKEN", "");
                // Listeners receive code 200 with the text "deactivate" to mark the sign-out.
                EventBus.getDefault().post(new EventBusEntity<>(200, "deactivate", ""));
                activity.finish();
                return;
            }
            default: {
                // Kind 26 and any kind not listed above land here, so their owner must be a
                // ToastDialogFragment.
                ToastDialogFragment dialog = (ToastDialogFragment) owner;
                if (dialog.isAdded()) {
                    // Runs only when the dialog is still added, and dismissAllowingStateLoss does
                    // not throw if the state is already saved.
                    dialog.dismissAllowingStateLoss();
                }
            }
        }
    }
}
