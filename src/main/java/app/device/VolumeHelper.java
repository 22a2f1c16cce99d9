package app.device;

import android.content.Context;
import android.media.AudioManager;

import androidx.camera.lifecycle.d_2;

/** The phone's media volume, and the receiver/callback pair that reports its changes. */
public final class VolumeHelper {
    public final AudioManager audioManager;
    /** Registered for android.media.VOLUME_CHANGED_ACTION by the device model. */
    public androidx.appcompat.app.v volumeReceiver;
    public d_2 volumeCallback;

    public VolumeHelper(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** The media volume in percent of its maximum. */
    public int getVolume() {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0 : Math.round(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max);
    }

    public void onVolumeChanged() {
        if (volumeCallback != null) {
            volumeCallback.onVolumeChanged(getVolume());
        }
    }
}
