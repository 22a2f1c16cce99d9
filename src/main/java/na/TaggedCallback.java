package na;

import android.app.Activity;
import android.content.Intent;

import com.selviro.ai.ui.QRCodeScanActivity;

import app.voiceassistant.ConfirmCallback;

/** Answer of the "not activated" tip: kind 13 opens the licence QR scan on confirm. */
public final class TaggedCallback implements ConfirmCallback {
    public final int kind;
    public final Object target;

    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        Activity activity = (Activity) target;
        activity.startActivity(new Intent(activity, QRCodeScanActivity.class));
    }

    @Override
    public void onCancel() {
    }
}
