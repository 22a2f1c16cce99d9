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
        com.selviro.ai.ui.AIHomeActivity activity = (com.selviro.ai.ui.AIHomeActivity) target;
        Intent intent = new Intent(activity, QRCodeScanActivity.class);
        // The scan answers through the home's launcher; the camera permission is asked first.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
            activity.permissionLauncher.launch(intent);
            return;
        }
        activity.showTipWithCallback(activity.getString(com.talvelia.audio.R.string.ysai_camera_permission_prompt),
                new app.ui.handlers2.PermissionRequestCallback(activity, java.util.Collections.singletonList("android.permission.CAMERA"),
                        (Runnable) () -> activity.permissionLauncher.launch(intent)));
    }

    @Override
    public void onCancel() {
    }
}
