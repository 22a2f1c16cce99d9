package listeners;

import android.media.MediaPlayer;

import app.device.MediaPlayManager;

/** Kind 2: the ring player finished its sound; the player is paused and the volume restored. */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object owner;

    public CompletionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (kind == 2) {
            ((MediaPlayManager) owner).pause();
        }
    }
}
