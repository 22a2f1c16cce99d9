/*
 * Handles taps on the dual-pair device screen, with the mode given at construction choosing the
 * action. Mode 0 closes the screen, 1 and 2 show tips dialogs, 3 switches the layout into an edit
 * state, and any other mode asks the user to confirm a delete. The dialog cases all reuse the
 * activity's single failDialog object and fill its public fields before each show. Fields a case
 * leaves unset, such as showCancel in the delete case, keep whatever the dialog object already
 * holds. The listener assigned to the dialog decides what confirming does.
 */
package app.ui.handlers;

import android.view.View;

import actions.IndexedAction;
import binding.SettingsFragmentBinding;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.DeviceDualpairActivity;
import events.IndexedHandler;
import tasks.IndexedTask;

/**
 * 双耳配对设备界面
 */
public final class DeviceDualpairClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 have their own cases and anything else falls through to the delete
     * confirmation.
     */
    public final int mode;
    public final DeviceDualpairActivity activity;
    public DeviceDualpairClickListener(DeviceDualpairActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {switch (mode) {
        case 0:activity.finish();break;
        // The isShowing check stops a second tap from reconfiguring and showing the same dialog
        // fragment again while it is already on screen.
        case 1:if (!activity.failDialog.isShowing()) {
            activity.failDialog.title = activity.getString(R.string.device_dualpair_tips_title);
            activity.failDialog.message = activity.getString(R.string.device_dualpair_tips_content);
            activity.failDialog.showCancel = false;
            activity.failDialog.confirmText = activity.getString(R.string.device_dualpair_tips_ok);
            activity.failDialog.listener = new IndexedAction(15);
            activity.failDialog.show(activity.getSupportFragmentManager(), "DeviceDualpairActivity");
        }break;
        case 2:if (!activity.failDialog.isShowing()) {
            activity.failDialog.title = activity.getString(R.string.device_dualpair_peidui_title);
            activity.failDialog.message = activity.getString(R.string.device_dualpair_peidui_content);
            activity.failDialog.showCancel = false;
            activity.failDialog.confirmText = activity.getString(R.string.device_dualpair_peidui_connect);
            // Same layout as the tips dialog, but the confirm listener is an IndexedTask rather
            // than an IndexedAction, so confirming runs a different handler.
            activity.failDialog.listener = new IndexedTask(15);
            activity.failDialog.show(activity.getSupportFragmentManager(), "DeviceDualpairActivity");
        }break;
        // Hides the logo, shows the save button and sets the history adapter's showCamera flag;
        // notifyDataSetChanged makes the list rebind every row with the new flag.
        case 3:((SettingsFragmentBinding) activity.binding).logoImage.setVisibility(View.GONE);
            ((SettingsFragmentBinding) activity.binding).saveButton.setVisibility(View.VISIBLE);
            activity.historyAdapter.showCamera = true;activity.historyAdapter.notifyDataSetChanged();
            break;
        default: if (!activity.failDialog.isShowing()) {
            activity.failDialog.title = activity.getString(R.string.device_dualpair_delete_title);
            activity.failDialog.message = activity.getString(R.string.device_dualpair_delete_content);
            activity.failDialog.confirmText = activity.getString(R.string.device_dualpair_delete_confirm);
            activity.failDialog.cancelText = activity.getString(R.string.device_dualpair_delete_cancel);
            // This is the only case that fills cancelText and hands the activity itself to its
            // listener, an IndexedHandler built with 24.
            activity.failDialog.listener = new IndexedHandler(24, activity);
            activity.failDialog.show(activity.getSupportFragmentManager(), "DeviceDualpairActivity");
        }break;
    }}
}
