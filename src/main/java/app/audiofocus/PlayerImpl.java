/*
 * play stores the song and creates the EnginePlayer on first use. It prepares the engine again
 * only when the song id changes or an error flag is set, then requests audio focus, applies the
 * focus helper's volume and starts playback. The constructor wires the AudioFocusHelper back to
 * this player before any call. After released is set, play ignores every request.
 */
package app.audiofocus;

import android.content.Context;
import android.media.AudioManager;

import androidx.appcompat.app.k0_2;

import analytics.EventCollector;

import app.device.dispatch.PlaybackController;

import cache.MediaCache;

import com.lzx.starrysky.SongInfo;

import java.util.concurrent.CopyOnWriteArraySet;

import playback.EnginePlayer;

/**
 * The player a MusicService holds: plays one song at a time on an EnginePlayer, holds audio focus
 * while playing, and reports state changes (PlayerEventListener) and focus changes (AudioFocusListener)
 * to its controller.
 */
public final class PlayerImpl implements Player {
    public final Context context;
    public final MediaCache cache;
    public final boolean cacheEnabled;
    public PlaybackController controller;
    public SongInfo currentSong;
    /**
     * Compared with each new song's id to decide whether the engine must prepare again.
     */
    public String currentMediaId = "";
    public boolean released;
    /**
     * Forces a fresh prepare even when the same song is played again; play clears it.
     */
    public boolean hasError;
    // a: a retry is pending after an IO error, b: the position to resume from.
    public final k0_2 retryState = new k0_2();
    public EnginePlayer engine;
    public final AudioFocusHelper focusHelper = new AudioFocusHelper();
    public EventCollector analytics;
    public final CopyOnWriteArraySet<EventCollector> listeners = new CopyOnWriteArraySet<>();

    public PlayerImpl(Context context, MediaCache cache, boolean cacheEnabled) {
        this.context = context;
        this.cache = cache;
        this.cacheEnabled = cacheEnabled;
        // Without a context, the helper gets no AudioManager.
        focusHelper.audioManager = context != null ? (AudioManager) context.getSystemService(Context.AUDIO_SERVICE) : null;
        focusHelper.player = this;
        focusHelper.focusGainType = 1;
        focusHelper.volume = 1.0F;
        focusHelper.focusListener = new AudioFocusListener(focusHelper);
    }

    @Override
    public void play(SongInfo songInfo) {
        if (released || songInfo == null) {
            return;
        }
        String songId = songInfo.getSongId();
        boolean changed = !songId.equals(currentMediaId);
        currentSong = songInfo;
        currentMediaId = songId;
        // Created once and reused for every later song.
        if (engine == null) {
            engine = new EnginePlayer(context, new PlayerEventListener(this));
        }
        if (changed || hasError) {
            hasError = false;
            // The start position is retryState.b while a retry is pending and the beginning
            // otherwise; e.g. a pending retry with b = 5000 resumes at 5000.
            engine.prepare(songInfo.getSongUrl(), retryState.a ? retryState.b : 0L);
        }
        focusHelper.requestFocus(2, true);
        engine.setVolume(focusHelper.volume);
        engine.setPlayWhenReady(true);
    }

    @Override
    public void updateSong(SongInfo songInfo) {
        currentSong = songInfo;
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 until the first play has created the engine.
        return engine != null ? engine.getCurrentPosition() : 0L;
    }
}
