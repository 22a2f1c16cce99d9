/*
 * Runs one of three deadline actions for DeviceModelQCImpl, chosen by kind: a rename failure
 * report, a work-mode fallback or re-query, and a battery resend. The model owns one instance of
 * each and posts it on its main-looper handler; the rename and work-mode cases check and clear the
 * model's pending fields first, so a run that finds them already cleared does nothing.
 */
package app.device2;

import android.os.Handler;

import androidx.camera.lifecycle.d_2;
import util.Logger2;
import settings.DeviceMode;

/**
 * Timeout task for pending device operations (rename, work mode, battery).
 */
public final class ModelTimeoutTask implements Runnable {

    public final int kind; // 0=name, 1=workMode, else battery
    public final DeviceModelQCImpl owner;

    public ModelTimeoutTask(DeviceModelQCImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Rename ack timeout: report failure.
                DeviceModelQCImpl model = owner;
                if (model.nameCallback != null) {
                    Logger2.t("DeviceModelQCImpl", "setDeviceName timeout");
                    d_2 cb = model.nameCallback;
                    // The callback is cleared before it is invoked, so it receives at most one
                    // result from this task.
                    model.nameCallback = null;
                    model.pendingName = null;
                    cb.e(Boolean.FALSE);
                }
                return;
            }
            case 1: {
                // Work-mode ack timeout: a failed query falls back to music, a failed set re-queries.
                DeviceModelQCImpl model = owner;
                int pending = model.pendingCmdId;
                if (pending != 0) {
                    // Clearing first makes a repeated run a no-op; a re-query through getWorkMode
                    // sets 104 again, so a second timeout ends in MUSIC.
                    model.pendingCmdId = 0;
                    Logger2.t("DeviceModelQCImpl", "game mode ack timeout, cmdId = 0x" + Integer.toHexString(pending));
                    if (pending == 104) {
                        model.notifyWorkMode(DeviceMode.MUSIC);
                    } else {
                        model.getWorkMode();
                    }
                }
                return;
            }
            default: {
                // Battery query: up to 3 retries at 800 ms intervals.
                DeviceModelQCImpl model = owner;
                int count = model.retryCount;
                if (count >= 3) {
                    Logger2.t("DeviceModelQCImpl", "getBattery retry end");
                } else {
                    count++;
                    model.retryCount = count;
                    Logger2.t("DeviceModelQCImpl", "getBattery retry " + model.retryCount);
                    Handler handler = model.mainHandler;
                    ModelTimeoutTask task = model.batteryRetryTask;
                    handler.removeCallbacks(task);
                    // 80 is the battery command id 0x50; the next retry is armed only when the
                    // resend succeeds.
                    if (model.sendCommand(80, null)) {
                        handler.postDelayed(task, 800L);
                    }
                }
                return;
            }
        }
    }
}
