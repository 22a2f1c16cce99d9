package app.device;

import android.media.Ringtone;
import android.media.RingtoneManager;

import app.core.AppContext;

/** Rings the phone while the earphone asks to find it (the default ringtone, until stopped). */
public enum RingPlayer {
    INSTANCE;

    private Ringtone ringtone;

    public void startRing() {
        if (ringtone == null && AppContext.context != null) {
            ringtone = RingtoneManager.getRingtone(AppContext.context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        }
        if (ringtone != null && !ringtone.isPlaying()) {
            ringtone.play();
        }
    }

    public void stopRing() {
        if (ringtone != null) {
            ringtone.stop();
        }
    }

    public void release() {
        stopRing();
        ringtone = null;
    }
}
