/*
 * Runnable that fills an owner's popup dialog with an icon, text, spinning flag and duration, then
 * shows it through a fragment manager. kind picks the owner: 0 dual-pair, 1 scan, 2 login, 3
 * recover, 4 register, 5 feedback and 6 user info activities, and any other value a device-list
 * fragment. target must be an instance of the class for its kind, or the cast in run throws
 * ClassCastException. In every branch the four fields are written before show, so the dialog is
 * shown with this task's values. These replace whatever the same dialog instance held from an
 * earlier show.
 */
package app.ui.handlers;

import app.fragment.DeviceListFragment;
import com.talvelia.audio.ui.DeviceDualpairActivity;
import com.talvelia.audio.ui.DeviceScanActivity;
import com.talvelia.audio.ui.SignLoginActivity;
import com.talvelia.audio.ui.SignRecoverActivity;
import com.talvelia.audio.ui.SignRegisterActivity;
import com.talvelia.audio.ui.UserFeedbackActivity;
import com.talvelia.audio.ui.UserInfoActivity;

/**
 * Toast弹窗显示任务
 */
public final class Scheduler implements Runnable {

    /**
     * Chooses both the cast of target and which dialog field of the owner is used in run.
     */
    public final int kind;
    public final Object target;
    public final int iconRes;
    public final String text;
    public final boolean cancelable;
    public final int duration;

    /**
     * kind comes last among the arguments, but it is the first field assigned. Callers must pass
     * the icon, text, flag and duration in this order.
     */
    public Scheduler(Object target, int iconRes, String text, boolean cancelable, int duration, int kind) {
        this.kind = kind;
        this.target = target;
        this.iconRes = iconRes;
        this.text = text;
        this.cancelable = cancelable;
        this.duration = duration;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Every branch writes the same four fields into a dialog held by the owner. Only the
            // holder field name, the fragment manager and the tag differ.
            case 0: {
                DeviceDualpairActivity a = (DeviceDualpairActivity) target;
                a.loadingDialog.iconRes = iconRes;
                a.loadingDialog.message = text;
                // The constructor's cancelable value is stored in the dialog's spinning field.
                // This holds in every branch.
                a.loadingDialog.spinning = cancelable;
                a.loadingDialog.durationMillis = duration;
                a.loadingDialog.show(a.getSupportFragmentManager(), "DeviceDualpairActivity");
                break;
            }
            // This is the only branch that can do nothing. The other branches call show without
            // checking the activity's state.
            case 1: {
                DeviceScanActivity a = (DeviceScanActivity) target;
                // Only the scan screen checks first, and it skips showing when the activity is
                // finishing or destroyed, or when its state is saved.
                if (!a.isFinishing() && !a.isDestroyed() && !a.getSupportFragmentManager().isStateSaved()) {
                    a.loadingHelper.iconRes = iconRes;
                    a.loadingHelper.message = text;
                    a.loadingHelper.spinning = cancelable;
                    a.loadingHelper.durationMillis = duration;
                    a.loadingHelper.show(a.getSupportFragmentManager(), "DeviceScanActivity");
                }
                break;
            }
            case 2: {
                SignLoginActivity a = (SignLoginActivity) target;
                a.popupHelper.iconRes = iconRes;
                a.popupHelper.message = text;
                a.popupHelper.spinning = cancelable;
                a.popupHelper.durationMillis = duration;
                a.popupHelper.show(a.getSupportFragmentManager(), "SignLoginActivity");
                break;
            }
            case 3: {
                SignRecoverActivity a = (SignRecoverActivity) target;
                a.popupHelper.iconRes = iconRes;
                a.popupHelper.message = text;
                a.popupHelper.spinning = cancelable;
                a.popupHelper.durationMillis = duration;
                a.popupHelper.show(a.getSupportFragmentManager(), "SignRecoverActivity");
                break;
            }
            case 4: {
                SignRegisterActivity a = (SignRegisterActivity) target;
                a.popupManager.iconRes = iconRes;
                a.popupManager.message = text;
                a.popupManager.spinning = cancelable;
                a.popupManager.durationMillis = duration;
                a.popupManager.show(a.getSupportFragmentManager(), "SignRegisterActivity");
                break;
            }
            case 5: {
                UserFeedbackActivity a = (UserFeedbackActivity) target;
                a.popupManager.iconRes = iconRes;
                a.popupManager.message = text;
                a.popupManager.spinning = cancelable;
                a.popupManager.durationMillis = duration;
                a.popupManager.show(a.getSupportFragmentManager(), "UserFeedbackActivity");
                break;
            }
            case 6: {
                UserInfoActivity a = (UserInfoActivity) target;
                a.loadingDialog.iconRes = iconRes;
                a.loadingDialog.message = text;
                a.loadingDialog.spinning = cancelable;
                a.loadingDialog.durationMillis = duration;
                a.loadingDialog.show(a.getSupportFragmentManager(), "UserInfoActivity");
                break;
            }
            default: {
                // Every kind outside 0 to 6 lands here, so kind 7 or -1 both cast target to
                // DeviceListFragment.
                DeviceListFragment a = (DeviceListFragment) target;
                a.loadingDialog.iconRes = iconRes;
                a.loadingDialog.message = text;
                a.loadingDialog.spinning = cancelable;
                a.loadingDialog.durationMillis = duration;
                // The fragment passes its parent fragment manager where the activities pass their own. Each tag is the owner's
                // class name.
                a.loadingDialog.show(a.getParentFragmentManager(), "DeviceListFragment");
                break;
            }
        }
    }
}
