package connect;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import app.common.ErrorCallback;
import app.device2.DeviceEventCallback;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.io.IOException;

/**
 * App class (R8-merged holder). Kind 2 is the audio player of the recording summary screens: one
 * MediaPlayer (read as mediaPlayer or player) whose events go to callback or listener, with the
 * progress given in percent of the recording. The device kinds hold the RCSP controller and the
 * connection listeners; the list kinds hold a row's views.
 */
public final class DoubleConnectHolder implements Runnable {
    public final int kind;
    public Object mediaPlayer;
    public Object player;
    public ErrorCallback callback;
    public ErrorCallback listener;
    public Object controller;
    public Object rcspController;
    public Object connectedInfoListener;
    public Object doubleConnectionListener;
    public Object eventCallback;
    public Object image;
    public Object text;
    public Object actionView;
    public Object firstView;
    public Object secondView;
    public Object lastView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DoubleConnectHolder(int kind) {
        this.kind = kind;
        if (kind == 6) {
            // The dual-connection model: its events (type 3) reach the listeners below until the
            // view model removes eventCallback in onCleared.
            controller = rcspController = RCSPController.getInstance();
            eventCallback = new DeviceEventCallback(3, this);
            ((RCSPController) controller).addBTRcspEventCallback((DeviceEventCallback) eventCallback);
        }
    }

    /** The dual-connection view model's names for the listeners of on/off changes and connected phones. */
    public Object getConnectionListener() { return doubleConnectionListener; }
    public void setConnectionListener(Object listener) { doubleConnectionListener = listener; }
    public Object getStateListener() { return connectedInfoListener; }
    public void setStateListener(Object listener) { connectedInfoListener = listener; }

    private ErrorCallback events() {
        return callback != null ? callback : listener;
    }

    private MediaPlayer current() {
        return (MediaPlayer) (mediaPlayer != null ? mediaPlayer : player);
    }

    /** Loads the audio file; the events hear onPrepared once it can play. */
    public void prepare(String path) {
        release();
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        player = mp;
        mp.setOnPreparedListener(p -> {
            if (events() != null) {
                events().onPrepared();
            }
        });
        mp.setOnCompletionListener(p -> {
            handler.removeCallbacks(this);
            if (events() != null) {
                events().onCompletion();
            }
        });
        mp.setOnSeekCompleteListener(p -> {
            if (events() != null) {
                events().onSeekComplete();
            }
        });
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            util.Logger2.error("DoubleConnectHolder", "prepare error " + e.getMessage());
        }
    }

    public void setAudioPath(String path) {
        prepare(path);
    }

    public void play() {
        MediaPlayer mp = current();
        if (mp == null) {
            return;
        }
        mp.start();
        if (events() != null) {
            events().onStart();
        }
        handler.post(this);
    }

    public void pause() {
        MediaPlayer mp = current();
        if (mp != null && mp.isPlaying()) {
            mp.pause();
        }
        handler.removeCallbacks(this);
        if (events() != null) {
            events().onPause();
        }
    }

    public void stop() {
        MediaPlayer mp = current();
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        handler.removeCallbacks(this);
        if (events() != null) {
            events().onStop();
        }
    }

    /** Frees the player; the holder's player fields are cleared. */
    public void release() {
        handler.removeCallbacks(this);
        MediaPlayer mp = current();
        if (mp != null) {
            mp.release();
        }
        mediaPlayer = null;
        player = null;
    }

    /** Jumps to progress percent of the recording. */
    public void seekTo(int progress) {
        MediaPlayer mp = current();
        if (mp != null) {
            mp.seekTo(mp.getDuration() * progress / 100);
        }
    }

    /** After a seek, the progress reports go on from the new position. */
    public void completeSeek() {
        handler.removeCallbacks(this);
        handler.post(this);
    }

    /** Reports the playing progress every half second. */
    @Override
    public void run() {
        MediaPlayer mp = current();
        if (mp == null || !mp.isPlaying()) {
            return;
        }
        int duration = mp.getDuration();
        if (events() != null && duration > 0) {
            events().onProgressUpdate(mp.getCurrentPosition() * 100 / duration);
        }
        handler.postDelayed(this, 500L);
    }
}
