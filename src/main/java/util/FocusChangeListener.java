package util;

import android.media.AudioManager;

/** Audio focus changes, by kind; kind 1 (AudioSourceManager's request) logs them. */
public final class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;

    public FocusChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger2.d("AudioSourceManager", "onAudioFocusChange " + focusChange);
    }
}
