package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * The app's result contract of the licence QR scan (kinds 10 AI home, 11 record-card home, 13
 * settings): launches the scan screen's intent and answers the scanned text (the "SCAN_RESULT"
 * extra of an OK answer), or null.
 */
public final class k0_2 extends ActivityResultContract<Intent, String> {
    public final int kind;

    public k0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public String parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getStringExtra("SCAN_RESULT") : null;
    }
}
