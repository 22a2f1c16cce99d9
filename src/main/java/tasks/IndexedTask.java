package tasks;

import android.content.Intent;
import android.provider.Settings;

import app.core.AppContext;
import app.dialog.CommonDialogListener;

/**
 * Answer of the dual-pair "pair a second phone" dialog (kind 15): confirm opens the system
 * Bluetooth settings, where the second phone is paired.
 */
public final class IndexedTask implements CommonDialogListener {
    public final int kind;

    public IndexedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.context.startActivity(intent);
    }

    @Override
    public void onCancel() {
    }
}
