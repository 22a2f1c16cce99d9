/*
 * Handles clicks on the QR scan screen: mode 0 closes it, mode 1 opens an image picker, and any
 * other mode opens a dialog for typing an activation code by hand. While that dialog is open,
 * scanning is switched off through the activity's cameraScan.
 */
package app.ui.handlers2;

import android.content.Intent;
import android.view.View;

import com.talvelia.audio.R;
import com.selviro.ai.ui.QRCodeScanActivity;
import app.voiceassistant.EditDialog;

public final class QrScanClickListener implements View.OnClickListener {
    public final int mode;
    public final QRCodeScanActivity activity;

    public QrScanClickListener(QRCodeScanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                int i = QRCodeScanActivity.DEFAULT_FLAG;
                activity.finish();
                break;
            }
            case 1: {
                QRCodeScanActivity activity = this.activity;
                int i = QRCodeScanActivity.DEFAULT_FLAG;
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                activity.startActivityForResult(intent, 2);
                break;
            }
            default:
                // Nothing happens when the dialog is already open.
                if (!activity.imageDecoder.isShowing()) {
                    activity.imageDecoder.title = activity.getString(R.string.ysai_manual_input);
                    activity.imageDecoder.hint = activity.getString(R.string.ysai_please_input_active_code);
                    EditDialog dialog = activity.imageDecoder;
                    dialog.callback = new CallbackRouter(5, activity);
                    dialog.show(activity.getSupportFragmentManager(), "QRCodeScanActivity");
                    // Scanning is disabled once the dialog is shown; this handler never turns it
                    // back on.
                    activity.cameraScan.canScan = false;
                }
        }
    }
}
