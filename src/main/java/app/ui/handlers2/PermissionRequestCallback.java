package app.ui.handlers2;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionRequest;
import app.voiceassistant.ConfirmCallback;

import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.SettingsActivity;

import java.util.List;

/**
 * Answer to a "grant permissions?" tip: on confirm the system is asked, and once everything is
 * granted the action goes on. With an Intent the camera is asked for and the scanner is then
 * started for a result (kind 0 on the image screen, 1 on the settings screen); with a permission
 * list those permissions are asked for and the action (a Runnable) then runs.
 */
public final class PermissionRequestCallback implements ConfirmCallback {
    public final FragmentActivity activity;
    public final Object request;
    public final Object action;

    public PermissionRequestCallback(FragmentActivity activity, Object request, Object action) {
        this.activity = activity;
        this.request = request;
        this.action = action;
    }

    @Override
    public void onConfirm() {
        if (request instanceof Intent) {
            Intent intent = (Intent) request;
            new PermissionRequest(activity, new String[]{"android.permission.CAMERA"}).start(() -> {
                if (((Integer) action) == 0) {
                    ((AIImageUnderstandingActivity) activity).imagePickerLauncher.launch(intent);
                } else {
                    ((SettingsActivity) activity).qrScanLauncher.launch(intent);
                }
            });
            return;
        }
        List<String> permissions = (List<String>) request;
        new PermissionRequest(activity, permissions.toArray(new String[0])).start((Runnable) action);
    }

    @Override
    public void onCancel() {
    }
}
