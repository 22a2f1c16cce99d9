package player;

import app.audiofocus.Player;

/** The music player: its playlist and the current playback session. */
public class PlayerManager {
    public Object playlist;
    public Player session;

    public Player getSession() {
        return session;
    }
}
