/*
 * Handles the three entries of a popup menu on the record-summary screen: renaming the record,
 * confirming deletion, and confirming a new summary. Each click first dismisses the popup. It then
 * fills and shows one of the activity's reusable dialogs, unless that dialog is already on screen,
 * and attaches the callback that runs the chosen action.
 */
package app.ui.handlers2;

import android.view.View;
import android.widget.PopupWindow;

import com.talvelia.audio.R;
import com.selviro.ai.ui.RecordSummaryActivity;

import app.callback.CallbackAdapter;

public final class RecordSummaryPopupListener implements View.OnClickListener {

    public final int mode;
    public final RecordSummaryActivity activity;
    public final PopupWindow popup;

    public RecordSummaryPopupListener(RecordSummaryActivity activity, PopupWindow popup, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        PopupWindow popup = this.popup;
        RecordSummaryActivity activity = this.activity;
        switch (mode) {
            case 0:
                int defaultState = RecordSummaryActivity.DEFAULT_STATE;
                popup.dismiss();
                // The rename dialog's title, hint and callback (a CallbackRouter in mode 6) are
                // reset on each show, so those values never carry over from an earlier use.
                if (!activity.dataHolder.isShowing()) {
                    activity.dataHolder.title = activity.getString(R.string.ysai_record_name);
                    activity.dataHolder.hint = activity.getString(R.string.ysai_please_input_record_name);
                    activity.dataHolder.callback = new CallbackRouter(6, activity);
                    activity.dataHolder.show(activity.getSupportFragmentManager(), "RecordSummaryActivity");
                }
                break;
            case 1:
                int initialValue2 = RecordSummaryActivity.DEFAULT_STATE;
                popup.dismiss();
                // Delete and re-summarize share errorDialog, so title, message and callback are
                // all reassigned before every show. Without this, the callback from the previous
                // choice would run. Deletion uses a MultiActionListener in mode 2.
                if (!activity.errorDialog.isShowing()) {
                    activity.errorDialog.title = activity.getString(R.string.ysai_tip);
                    activity.errorDialog.message = activity.getString(R.string.ysai_delete_confirm_tip);
                    activity.errorDialog.callback = new MultiActionListener(2, activity);
                    activity.errorDialog.show(activity.getSupportFragmentManager(), "RecordSummaryActivity");
                }
                break;
            default:
                int defaultState2 = RecordSummaryActivity.DEFAULT_STATE;
                popup.dismiss();
                if (!activity.errorDialog.isShowing()) {
                    activity.errorDialog.title = activity.getString(R.string.ysai_tip);
                    activity.errorDialog.message = activity.getString(R.string.ysai_re_summary_confirm_tip);
                    // Confirming a new summary runs a CallbackAdapter in mode 28 bound to the
                    // activity.
                    activity.errorDialog.callback = new CallbackAdapter(28, activity);
                    activity.errorDialog.show(activity.getSupportFragmentManager(), "RecordSummaryActivity");
                }
                break;
        }
    }

}
