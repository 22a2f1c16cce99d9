/*
 * Wraps one MediaPlayer and reports its progress to a listener as integer states paired with the
 * current play-when-ready flag. prepare resets the player, sets the source and starts asynchronous
 * preparation. The prepared callback then applies the pending start position and play flag and
 * moves to state 3. setPlayWhenReady acts on the MediaPlayer only in state 3; in any other state
 * it just stores the flag for the prepared callback to use.
 */
package playback;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The playback engine under PlayerImpl: an android MediaPlayer reporting states to its listener
 * (1 idle, 2 buffering, 3 ready, 4 ended) together with whether it plays when ready.
 */
public final class EnginePlayer {
    public interface PlayerListener {
        void onPlayerError(PlaybackError error);

        void onPlayerStateChanged(int state, boolean playWhenReady);
    }

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final PlayerListener listener;
    private boolean playWhenReady;
    private int state = 1;
    private long startPosition;

    public EnginePlayer(Context context, PlayerListener listener) {
        this.listener = listener;
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(mp -> {
            if (startPosition > 0) {
                // The position is in milliseconds and is cast to int; 0 or a negative value starts
                // from the beginning.
                mp.seekTo((int) startPosition);
            }
            if (playWhenReady) {
                mp.start();
            }
            setState(3);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(4));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            listener.onPlayerError(new PlaybackError(1, new Exception("MediaPlayer error " + what + "/" + extra)));
            setState(1);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener and state 4 is not reported after the error.
            return true;
        });
    }

    private void setState(int newState) {
        state = newState;
        listener.onPlayerStateChanged(newState, playWhenReady);
    }

    public void prepare(String url, long startPosition) {
        this.startPosition = startPosition;
        try {
            // reset returns the player to idle, so a new source can be set even after an earlier
            // prepare or playback.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            setState(2);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // An IOException maps to type 0 and any RuntimeException, such as an
            // IllegalStateException, maps to type 2.
            listener.onPlayerError(e instanceof IOException ? new PlaybackError(0, e) : new PlaybackError(2, e));
            setState(1);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (state == 3) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
            listener.onPlayerStateChanged(state, playWhenReady);
        }
    }

    public long getCurrentPosition() {
        // Before preparation finishes, the position is reported as 0 without querying the
        // MediaPlayer.
        return state == 3 || state == 4 ? mediaPlayer.getCurrentPosition() : 0L;
    }

    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }
}
