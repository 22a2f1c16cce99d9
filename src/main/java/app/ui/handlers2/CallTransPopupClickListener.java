/*
 * Handles taps on the three items of the record popup in CallTransSummaryActivity, chosen by type:
 * 0 renames, 1 deletes, and any other value re-summarizes. Each branch first dismisses the popup,
 * then configures and shows one of the activity's reusable dialogs. It fills title, text and
 * callback only when that dialog is not already visible. Delete and re-summary share errorDialog,
 * so whichever opens first keeps it until it is closed. CallTransSummaryClickListener creates
 * these listeners with types 0, 1 and 2.
 */
package app.ui.handlers2;

import android.view.View;
import android.widget.PopupWindow;

import app.bridge.DispatchHandler;
import app.voice.ActivityCallback;
import app.voiceassistant.CommonDialog;
import app.voiceassistant.EditDialog;
import com.talvelia.audio.R;
import com.selviro.ai.ui.CallTransSummaryActivity;
import app.listener.ActivationListener;

public final class CallTransPopupClickListener implements View.OnClickListener {
    public final int type;
    public final CallTransSummaryActivity activity;

    public final PopupWindow popupWindow;

    public CallTransPopupClickListener(CallTransSummaryActivity activity, PopupWindow popupWindow, int type) {
        this.type = type;
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        PopupWindow pw = this.popupWindow;
        CallTransSummaryActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = CallTransSummaryActivity.DEFAULT_CODE;
                // The popup is dismissed even when the dialog below is already showing, so a tap
                // never leaves the popup open.
                pw.dismiss();
                EditDialog editDialog = activity.textHelper;
                if (!editDialog.isShowing()) {
                    editDialog.title = activity.getString(R.string.ysai_record_name);
                    editDialog.hint = activity.getString(R.string.ysai_please_input_record_name);
                    // DispatchHandler receives the dialog's result, and the dialog's earlier
                    // callback is replaced each time it opens.
                    editDialog.callback = new DispatchHandler(29, activity);
                    editDialog.show(activity.getSupportFragmentManager(), "CallTransSummaryActivity");
                }
                break;
            case 1:
                int i3 = CallTransSummaryActivity.DEFAULT_CODE;
                pw.dismiss();
                // Delete and re-summary use the same errorDialog and differ only in the message
                // and in the callback class.
                CommonDialog commonDialog = activity.errorDialog;
                if (!commonDialog.isShowing()) {
                    commonDialog.title = activity.getString(R.string.ysai_tip);
                    commonDialog.message = activity.getString(R.string.ysai_delete_confirm_tip);
                    commonDialog.callback = new ActivityCallback(18, activity);
                    commonDialog.show(activity.getSupportFragmentManager(), "CallTransSummaryActivity");
                }
                break;
            // Any type other than 0 or 1 lands here, including the 2 passed for the re-summary
            // item.
            default:
                int i4 = CallTransSummaryActivity.DEFAULT_CODE;
                pw.dismiss();
                CommonDialog commonDialog2 = activity.errorDialog;
                if (!commonDialog2.isShowing()) {
                    commonDialog2.title = activity.getString(R.string.ysai_tip);
                    commonDialog2.message = activity.getString(R.string.ysai_re_summary_confirm_tip);
                    // Setting a new callback here overwrites the delete callback if errorDialog
                    // was last configured for deletion.
                    commonDialog2.callback = new ActivationListener(18, activity);
                    commonDialog2.show(activity.getSupportFragmentManager(), "CallTransSummaryActivity");
                }
                break;
        }
    }
}
