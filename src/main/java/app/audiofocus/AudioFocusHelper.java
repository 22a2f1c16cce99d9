/*
 * Tracks whether the app holds audio focus and the volume that follows from it, asking
 * AudioManager for focus and giving it up again. requestFocus asks only when focusGainType is 1
 * (AUDIOFOCUS_GAIN) and otherwise falls back to abandonFocus. Both finish through setFocusState,
 * which stores the state and derives the volume. AudioFocusListener writes the same public state,
 * playerCommand and volume fields when the system reports changes.
 */
package app.audiofocus;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

import app.device.dispatch.Platform;

import com.google.android.exoplayer2.audio.AudioAttributes;

public final class AudioFocusHelper {
    public AudioManager audioManager;
    public AudioFocusRequest focusRequest;
    public PlayerImpl player;
    public int focusGainType;
    public int playerCommand;
    /**
     * 0 means no focus and 1 means focus held; the listener also sets 2 on a transient loss and 3
     * on a duckable one.
     */
    public int audioFocusState;
    public float volume;
    public AudioFocusListener focusListener;

    public final void abandonFocus() {
        AudioManager audioManager = this.audioManager;
        if (audioFocusState == 0) {
            return;
        }
        // API 26+ abandons with the AudioFocusRequest that was requested, and older versions
        // abandon with the listener.
        if (Platform.sdkInt >= 26) {
            AudioFocusRequest audioFocusRequest = focusRequest;
            if (audioFocusRequest != null && audioManager != null) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            }
        } else if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
        setFocusState(0);
    }

    // A ducked focus state (3) lowers the volume.
    public final void setFocusState(int i) {
        // Volume changes only on a real state change, e.g. 3 gives 0.2F and a later 1 gives 1.0F.
        if (audioFocusState != i) {
            audioFocusState = i;
            float f = 1.0F;
            if (i == 3) {
                f = 0.2F;
            }
            if (volume != f) {
                volume = f;
            }
        }
    }

    /**
     * Requests focus when i is not 1, the gain type is 1 and z is true. An i of 1 or another gain
     * type abandons focus instead, and z false returns with nothing changed.
     */
    public final void requestFocus(int i, boolean z) {
        int requestResult;
        if (i != 1 && focusGainType == 1) {
            if (z) {
                AudioManager audioManager = this.audioManager;
                AudioFocusListener audioFocusListener = focusListener;
                if (audioFocusState != 1) {
                    if (Platform.sdkInt >= 26) {
                        // Built once and kept, so abandonFocus can later pass the same object.
                        if (focusRequest == null) {
                            focusRequest = (focusRequest == null ? new AudioFocusRequest.Builder(focusGainType) : new AudioFocusRequest.Builder(focusRequest)).setAudioAttributes(AudioAttributes.DEFAULT.getAudioAttributesV21()).setWillPauseWhenDucked(false).setOnAudioFocusChangeListener(audioFocusListener).build();
                        }
                        requestResult = audioManager != null ? audioManager.requestAudioFocus(focusRequest) : 0;
                    } else if (audioManager != null) {
                        requestResult = audioManager.requestAudioFocus(audioFocusListener, 3, focusGainType);
                    } else {
                        requestResult = 0;
                    }
                    // 1 is AUDIOFOCUS_REQUEST_GRANTED; any other result, including 0 for a null
                    // AudioManager, sets the state to 0.
                    if (requestResult == 1) {
                        setFocusState(1);
                        return;
                    } else {
                        setFocusState(0);
                        return;
                    }
                }
                return;
            }
            return;
        }
        abandonFocus();
    }
}
