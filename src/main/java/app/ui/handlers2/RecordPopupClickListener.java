/*
 * Handles the three items of the record popup built by RecordSummaryClickListener2: 0 renames, 1
 * deletes, and any other code re-runs the summary. Each item first dismisses the popup it came
 * from, then asks for input or confirmation in a dialog owned by the activity. The answer is
 * routed to a callback made with the activity: EventRouter code 26 for rename,
 * app.callback.CallbackAdapter code 22 for delete, and ActivityCallback code 2 for re-summary.
 * Delete and re-summary share commonDialogHelper, so their title, message and callback are set
 * fresh on each show.
 */
package app.ui.handlers2;

import android.view.View;
import android.widget.PopupWindow;

import com.talvelia.audio.R;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import app.voiceassistant.ConfirmCallback;
import app.events.EventRouter;
import app.voiceassistant.CommonDialog;
import app.voiceassistant.EditDialog;

public final class RecordPopupClickListener implements View.OnClickListener {
    public final int action;
    public final CardRecordSummaryActivity activity;
    /**
     * The popup holding the clicked item; it is kept so the click can close it.
     */
    public final PopupWindow window;

    public RecordPopupClickListener(CardRecordSummaryActivity cardRecordSummaryActivity, PopupWindow popupWindow, int i2) {
        this.action = i2;
        this.activity = cardRecordSummaryActivity;
        this.window = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PopupWindow popupWindow = this.window;
        CardRecordSummaryActivity cardRecordSummaryActivity = this.activity;
        switch (this.action) {
            case 0:
                int i2 = CardRecordSummaryActivity.DEFAULT_VALUE;
                // The popup is dismissed before the showing check, so it closes even when the
                // dialog is already open and nothing new is shown.
                popupWindow.dismiss();
                EditDialog editDialog = cardRecordSummaryActivity.editDialogHelper;
                // An open rename dialog keeps its current title, hint and callback.
                if (editDialog.isShowing()) {
                    return;
                }
                editDialog.title = cardRecordSummaryActivity.getString(R.string.ysai_record_name);
                editDialog.hint = cardRecordSummaryActivity.getString(R.string.ysai_please_input_record_name);
                editDialog.callback = new EventRouter(26, cardRecordSummaryActivity);
                editDialog.show(cardRecordSummaryActivity.getSupportFragmentManager(), "CardRecordSummaryActivity");
                return;
            case 1:
                int i10 = CardRecordSummaryActivity.DEFAULT_VALUE;
                popupWindow.dismiss();
                CommonDialog commonDialog = cardRecordSummaryActivity.commonDialogHelper;
                if (commonDialog.isShowing()) {
                    return;
                }
                commonDialog.title = cardRecordSummaryActivity.getString(R.string.ysai_tip);
                commonDialog.message = cardRecordSummaryActivity.getString(R.string.ysai_delete_confirm_tip);
                commonDialog.callback = new app.callback.CallbackAdapter(22, cardRecordSummaryActivity);
                commonDialog.show(cardRecordSummaryActivity.getSupportFragmentManager(), "CardRecordSummaryActivity");
                return;
            default:
                int i11 = CardRecordSummaryActivity.DEFAULT_VALUE;
                popupWindow.dismiss();
                CommonDialog commonDialog2 = cardRecordSummaryActivity.commonDialogHelper;
                // If the shared dialog is already showing, for example the delete confirmation,
                // the re-summary request is dropped rather than replacing it.
                if (commonDialog2.isShowing()) {
                    return;
                }
                commonDialog2.title = cardRecordSummaryActivity.getString(R.string.ysai_tip);
                commonDialog2.message = cardRecordSummaryActivity.getString(R.string.ysai_re_summary_confirm_tip);
                commonDialog2.callback = new ActivityCallback(2, cardRecordSummaryActivity);
                commonDialog2.show(cardRecordSummaryActivity.getSupportFragmentManager(), "CardRecordSummaryActivity");
                return;
        }
    }
}
