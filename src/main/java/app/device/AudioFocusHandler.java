/*
 * Receives audio focus changes for a MediaPlayManager and logs each one it recognises; only a
 * permanent loss acts, releasing the player, while ducking, transient losses and gains leave
 * playback as it is.
 */
package app.device;

import android.media.AudioManager;

import util.Logger2;

public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    public final MediaPlayManager manager;

    public AudioFocusHandler(MediaPlayManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        MediaPlayManager mediaPlayManager = this.manager;
        if (i == -3) {
            Logger2.info("MediaPlayManager", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
            return;
        }
        if (i == -2) {
            Logger2.info("MediaPlayManager", "AUDIOFOCUS_LOSS_TRANSIENT");
        } else if (i == -1) {
            Logger2.info("MediaPlayManager", "AUDIOFOCUS_LOSS");
            // After release() the manager's player is null, so later play() calls do nothing until
            // init() runs again.
            mediaPlayManager.release();
        } else {
            if (i != 1) {
                return;
            }
            Logger2.info("MediaPlayManager", "AUDIOFOCUS_GAIN");
        }
    }
}
