package app.magical;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

/** Plays a video or audio preview: the player, its time label and seek bar, and the handler that updates them. */
public class PlayerController {
    public final MediaPlayer player = new MediaPlayer();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView timeText;
    public SeekBar seekBar;
    private boolean prepared;

    public PlayerController() {
        player.setOnPreparedListener(mp -> prepared = true);
    }

    public boolean isPrepared() {
        return prepared;
    }
}
