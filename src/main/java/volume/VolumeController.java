package volume;

import android.content.Context;
import android.media.AudioManager;

/** Turns the media volume one step up (1) or down (-1) for the voice assistant, showing the system volume bar. */
public final class VolumeController {
    public final AudioManager audioManager;

    public VolumeController(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void adjustVolume(int direction) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                direction > 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }
}
