/*
 * Turns engine player callbacks into state reports for the PlaybackController and decides what
 * plays after a track stops. onPlayerError flags the player, stores a retry position for type 0
 * errors and reports state 6. onPlayerStateChanged maps the engine state, signals a song switch,
 * and acts on the repeat mode when the reported state is 1. Both work on the PlayerImpl given at
 * construction and share its hasError flag, retryState and currentMediaId.
 */
package app.audiofocus;

import androidx.appcompat.app.k0_2;
import androidx.appcompat.widget.v3_2;

import app.device.dispatch.Checks;
import app.device.dispatch.PlaybackController;

import kotlin.collections.CollectionsKt;

import com.lzx.starrysky.SongInfo;

import java.io.IOException;
import java.util.ArrayList;

import model.RepeatMode;

import playback.EnginePlayer;
import playback.PlaybackError;
import playback.EnginePlayer.PlayerListener;

import ec.TaggedHandler;

import callbacks.RetryCallback;

import app.toast.ToastUtil;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerEventListener implements PlayerListener {
    public final PlayerImpl player;

    public PlayerEventListener(PlayerImpl playerImpl) {
        this.player = playerImpl;
    }

    @Override
    public final void onPlayerError(PlaybackError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Throwable th = error.throwable;
        error.printStackTrace();
        PlayerImpl playerImpl = this.player;
        playerImpl.hasError = true;
        int type = error.type;
        String str;
        // The casts require type 0 to carry an IOException, type 1 an Exception and type 2 a
        // RuntimeException; any other type uses the error's own text.
        if (type == 0) {
            Checks.checkState(type == 0);
            str = String.valueOf(((IOException) th).getMessage());
        } else if (type == 1) {
            Checks.checkState(type == 1);
            str = String.valueOf(((Exception) th).getMessage());
        } else if (type == 2) {
            Checks.checkState(type == 2);
            str = String.valueOf(((RuntimeException) th).getMessage());
        } else {
            str = "Unknown: " + error;
        }
        // Only type 0 marks a pending retry (a) at the current position (b); reaching engine state
        // 3 clears both.
        if (type == 0) {
            k0_2 retryState = playerImpl.retryState;
            retryState.a = true;
            retryState.b = playerImpl.getCurrentPosition();
        }
        PlaybackController controller = playerImpl.controller;
        if (controller != null) {
            SongInfo songInfo = playerImpl.currentSong;
            Intrinsics.checkNotNullParameter("ExoPlayer error " + str, "error");
            controller.notifyState(songInfo, 6);
        }
    }

    @Override
    public final void onPlayerStateChanged(int i, boolean z) {
        PlayerImpl playerImpl = this.player;
        // Maps the engine state to the state reported to the controller.
        int state;
        // Engine state 1 gives 6 after an error and 1 otherwise. State 2 gives 2. State 3 gives 3
        // when play-when-ready is on, and 4 otherwise, including a null engine. Anything else
        // gives 1, so engine state 4 also reaches the repeat handling.
        if (i != 1) {
            state = 2;
            if (i != 2) {
                if (i == 3) {
                    EnginePlayer engine = playerImpl.engine;
                    if (engine != null && engine.getPlayWhenReady()) {
                        state = 3;
                    } else {
                        state = 4;
                    }
                } else {
                    state = 1;
                }
            }
        } else if (playerImpl.hasError) {
            state = 6;
        } else {
            state = 1;
        }
        PlaybackController controller;
        // While hasError is set, nothing is reported here and no next song is chosen.
        if (!playerImpl.hasError && (controller = playerImpl.controller) != null) {
            SongInfo playing = playerImpl.currentSong;
            SongInfo pending = (SongInfo) controller.pending;
            // Differing song ids outside prefetch mean a new song. SWITCH is posted only if a
            // pending song existed, so the first song posts none, and then pending becomes the
            // playing song. Two null ids count as equal.
            if (!Intrinsics.areEqual(pending != null ? pending.getSongId() : null, playing != null ? playing.getSongId() : null) && !controller.prefetch) {
                com.google.gson.internal.e_2 command = new com.google.gson.internal.e_2();
                command.a = "SWITCH";
                if ((SongInfo) controller.pending != null) {
                    ((v3_2) controller.controller).postEvent(command);
                }
                controller.pending = playing;
            }
            controller.notifyState(playing, state);
            if (state == 1 && !controller.prefetch) {
                RetryCallback mediaSession = (RetryCallback) controller.playlist;
                RepeatMode repeatMode = ToastUtil.getRepeatMode();
                boolean loop = repeatMode.loop;
                // Chooses the next action according to the repeat mode.
                switch (repeatMode.mode) {
                    // Mode 100 with loop clears the media id and plays next. Without loop it plays
                    // next unless on the last song, where it only clears the id.
                    case 100:
                        if (loop) {
                            Player session = controller.getSession();
                            if (session != null) {
                                ((PlayerImpl) session).currentMediaId = "";
                            }
                            controller.playNext();
                        } else if (!mediaSession.isLastSong()) {
                            controller.playNext();
                        } else {
                            Player session2 = controller.getSession();
                            if (session2 != null) {
                                ((PlayerImpl) session2).currentMediaId = "";
                            }
                        }
                        break;
                    // Mode 200 clears the id and, with loop, replays the session's current song;
                    // without loop, playback stops there.
                    case 200:
                        Player session3 = controller.getSession();
                        if (session3 != null) {
                            ((PlayerImpl) session3).currentMediaId = "";
                        }
                        if (loop) {
                            Player session4 = controller.getSession();
                            if (session4 != null) {
                                SongInfo songInfo = ((PlayerImpl) session4).currentSong;
                                if (songInfo != null) {
                                    Player session5 = controller.getSession();
                                    if (session5 != null) {
                                        ((PlayerImpl) session5).play(songInfo);
                                    }
                                }
                            }
                        }
                        break;
                    // Mode 300 plays next whatever the loop flag is.
                    case 300:
                        Player session6 = controller.getSession();
                        if (session6 != null) {
                            ((PlayerImpl) session6).currentMediaId = "";
                        }
                        controller.playNext();
                        break;
                    // Mode 400 with loop always plays previous. Without loop it plays previous
                    // unless the current song is the first in the list.
                    case 400:
                        if (loop) {
                            Player session7 = controller.getSession();
                            if (session7 != null) {
                                ((PlayerImpl) session7).currentMediaId = "";
                            }
                            controller.playPrevious();
                        } else {
                            ArrayList list = ((TaggedHandler) mediaSession.source).songList();
                            // getLastIndex is size minus 1, so an empty list gives null. If there
                            // is also no current song, the null ids match and the code only clears
                            // the id.
                            SongInfo firstSong = (SongInfo) (CollectionsKt.getLastIndex(list) >= 0 ? list.get(0) : null);
                            SongInfo currentSong = mediaSession.currentSong(true);
                            if (!Intrinsics.areEqual(currentSong != null ? currentSong.getSongId() : null, firstSong != null ? firstSong.getSongId() : null)) {
                                controller.playPrevious();
                            } else {
                                Player session8 = controller.getSession();
                                if (session8 != null) {
                                    ((PlayerImpl) session8).currentMediaId = "";
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Clears the retry data whether or not an error is flagged.
        if (i == 3) {
            k0_2 retryState = this.player.retryState;
            retryState.a = false;
            retryState.b = 0L;
        }
        // Runs even while hasError is set.
        if (i == 1) {
            this.player.currentMediaId = "";
        }
    }
}
