/*
 * Receives system audio focus changes, updates the shared fields of AudioFocusHelper, and posts a
 * FocusInfo snapshot of the current song, focus state, player command and volume to the player's
 * controller. Transient losses and a regain change the state in place, while a permanent loss sets
 * the command to -1 and abandons focus. A snapshot is posted only when the helper has a player
 * that is not released and has a controller. Unknown codes are only logged.
 */
package app.audiofocus;

import android.media.AudioManager;
import android.util.Log;

import androidx.appcompat.widget.v3_2;
import androidx.lifecycle.MutableLiveData;

import app.device.dispatch.PlaybackController;

import com.talvelia.audio.App;

import app.core.AppContext;

import kotlin.jvm.internal.Intrinsics;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusHelper helper;

    public AudioFocusListener(AudioFocusHelper audioFocusHelper) {
        this.helper = audioFocusHelper;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        PlayerImpl playerImpl;
        AudioFocusHelper audioFocusHelper = this.helper;
        // -2 is AUDIOFOCUS_LOSS_TRANSIENT, which sets state 2 and command 0. -3 is
        // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, which sets state 3, drops the volume to 0.2F and
        // keeps the old command.
        if (i == -3 || i == -2) {
            if (i == -2) {
                audioFocusHelper.playerCommand = 0;
                audioFocusHelper.setFocusState(2);
            } else {
                audioFocusHelper.setFocusState(3);
            }
            playerImpl = audioFocusHelper.player;
            if (playerImpl != null) {
                // These are read after setFocusState, so the snapshot carries the updated state
                // and volume.
                int focusState = audioFocusHelper.audioFocusState;
                int command = audioFocusHelper.playerCommand;
                float volume = audioFocusHelper.volume;
                if (!playerImpl.released) {
                    PlaybackController controller = playerImpl.controller;
                    if (controller != null) {
                        // postValue delivers on the main thread; if several values are posted
                        // before delivery, only the last reaches observers.
                        FocusInfo focusInfo = new FocusInfo(playerImpl.currentSong, focusState, command, volume);
                        ((MutableLiveData) ((v3_2) controller.controller).a).postValue(focusInfo);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // Any code besides -1, 1, -2 and -3 is logged at info level and changes nothing.
        if (i != -1) {
            if (i != 1) {
                StringBuilder sb = new StringBuilder("Unknown focus change type: ");
                sb.append(i);
                String msg = sb.toString();
                Intrinsics.checkNotNullParameter(msg, "msg");
                App app = (App) AppContext.context;
                Log.i("StarrySky", msg);
                return;
            }
            // Gain (1) sets state 1, which restores the volume to 1.0F, and sets command 1.
            audioFocusHelper.setFocusState(1);
            audioFocusHelper.playerCommand = 1;
            playerImpl = audioFocusHelper.player;
            if (playerImpl != null) {
                int focusState2 = audioFocusHelper.audioFocusState;
                float volume2 = audioFocusHelper.volume;
                if (!playerImpl.released) {
                    PlaybackController controller2 = playerImpl.controller;
                    if (controller2 != null) {
                        FocusInfo focusInfo2 = new FocusInfo(playerImpl.currentSong, focusState2, 1, volume2);
                        ((MutableLiveData) ((v3_2) controller2.controller).a).postValue(focusInfo2);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // Permanent loss (-1): the command is set before abandonFocus, so the snapshot carries -1
        // together with state 0, which abandonFocus always leaves.
        audioFocusHelper.playerCommand = -1;
        audioFocusHelper.abandonFocus();
        playerImpl = audioFocusHelper.player;
        if (playerImpl != null) {
            int focusState3 = audioFocusHelper.audioFocusState;
            int command2 = audioFocusHelper.playerCommand;
            float volume3 = audioFocusHelper.volume;
            if (!playerImpl.released) {
                PlaybackController controller3 = playerImpl.controller;
                if (controller3 != null) {
                    FocusInfo focusInfo3 = new FocusInfo(playerImpl.currentSong, focusState3, command2, volume3);
                    ((MutableLiveData) ((v3_2) controller3.controller).a).postValue(focusInfo3);
                }
            }
        }
    }
}
