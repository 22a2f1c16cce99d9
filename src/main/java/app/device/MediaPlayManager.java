/*
 * Plays a looping opening sound at full media volume and later restores the user's volume. init()
 * must run first: it gets the AudioManager, creates the player and, on API 26 and later, builds a
 * focus request whose changes arrive on the main looper at AudioFocusHandler. play() requests
 * focus, starts playback and raises the music stream to its maximum after saving the old level.
 * pause() and release() put the saved level back and abandon focus. A permanent focus loss calls
 * release(), which discards the player.
 */
package app.device;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;

import com.talvelia.audio.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.AppContext;
import handlers.LooperHandler;
import listeners.CompletionListener;
import app.format.FileNames;

public final class MediaPlayManager {
    public AudioFocusRequest focusRequest;
    public MediaPlayer player;
    public AudioManager audioManager = null;
    /**
     * active is true only from play()'s volume raise until pause() or release(); together with a
     * savedVolume other than -1 it decides whether the saved level is put back.
     */
    public boolean active = false;
    public int savedVolume = -1;
    public final ArrayList listeners = new ArrayList();
    public final LooperHandler handler = new LooperHandler(Looper.getMainLooper(), 2);
    public final AudioFocusHandler focusListener = new AudioFocusHandler(this);

    public final void init() {
        Context context = AppContext.context;
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.player = MediaPlayer.create(context, R.raw.opening);
        this.player.setLooping(true);
        if (Build.VERSION.SDK_INT >= 26) {
            // Transient focus for media usage and music content, with delayed gain accepted; with
            // willPauseWhenDucked the system does not lower the volume itself but sends the duck
            // event to AudioFocusHandler, which only logs it.
            this.focusRequest = new AudioFocusRequest.Builder(2).setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build()).setWillPauseWhenDucked(true).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(this.focusListener, this.handler).build();
        }
        this.player.setOnCompletionListener(new CompletionListener(2, this));
    }

    public final void pause() {
        Iterator it;
        // Does nothing before init() or after release(), since the player is then null.
        if (this.player != null) {
            int volume = this.savedVolume;
            // The saved level is kept after it is restored, so the next play() overwrites it.
            if (volume != -1 && this.active) {
                this.audioManager.setStreamVolume(3, volume, 0);
            }
            this.player.pause();
            this.active = false;
            if (Build.VERSION.SDK_INT >= 26) {
                AudioManager audioManager = this.audioManager;
                if (audioManager != null) {
                    AudioFocusRequest audioFocusRequest = this.focusRequest;
                    if (audioFocusRequest != null) {
                        audioManager.abandonAudioFocusRequest(audioFocusRequest);
                    }
                }
            }
            it = this.listeners.iterator();
            if (it.hasNext()) {
                throw FileNames.unexpectedElement(it);
            }
        }
    }

    public final void play() {
        try {
            MediaPlayer mediaPlayer = this.player;
            // stop() followed by prepare() returns a playing player to the prepared state, so
            // start() below can run again.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                this.player.stop();
                this.player.prepare();
            }
            if (this.player != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    AudioManager audioManager = this.audioManager;
                    if (audioManager != null) {
                        AudioFocusRequest audioFocusRequest = this.focusRequest;
                        if (audioFocusRequest != null) {
                            // The focus result is not checked; playback starts whether focus is
                            // granted, delayed or refused.
                            audioManager.requestAudioFocus(audioFocusRequest);
                        }
                    }
                }
                this.player.start();
                Iterator it = this.listeners.iterator();
                if (it.hasNext()) {
                    if (it.next() == null) {
                        throw null;
                    }
                    throw new ClassCastException();
                }
                // Stream 3 is STREAM_MUSIC. The user's volume is saved before forcing the maximum, so
                // pause() or release() can put it back. Without prepare(), the player is null and
                // the volume is left alone.
                int streamMaxVolume = this.audioManager.getStreamMaxVolume(3);
                // Calling play() again while active saves the already raised maximum, so a later
                // pause() restores the maximum rather than the earlier user level.
                this.savedVolume = this.audioManager.getStreamVolume(3);
                this.audioManager.setStreamVolume(3, streamMaxVolume, 0);
                this.active = true;
            }
        } catch (Exception e) {
            // Failures in prepare() or the audio calls are printed and swallowed, so callers get
            // no signal that playback did not start.
            e.printStackTrace();
        }
    }

    /**
     * Restores the volume, stops and frees the player, then abandons focus; focus is abandoned
     * even when the player was already null, so a second call only abandons focus again.
     */
    public final void release() {
        try {
            if (this.player != null) {
                int volume = this.savedVolume;
                if (volume != -1 && this.active) {
                    this.audioManager.setStreamVolume(3, volume, 0);
                }
                this.active = false;
                if (this.player.isPlaying()) {
                    this.player.stop();
                }
                this.player.release();
                // Clearing the reference makes later play(), pause() and release() skip the player
                // until init() creates a new one.
                this.player = null;
            }
            if (Build.VERSION.SDK_INT >= 26) {
                AudioManager audioManager = this.audioManager;
                if (audioManager != null) {
                    AudioFocusRequest audioFocusRequest = this.focusRequest;
                    if (audioFocusRequest != null) {
                        audioManager.abandonAudioFocusRequest(audioFocusRequest);
                    }
                }
            }
            Iterator it = this.listeners.iterator();
            if (it.hasNext()) {
                if (it.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
