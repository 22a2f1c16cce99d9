package app.player;

import app.audiofocus.PlayerImpl;

/** Wraps the player the event listeners report about. */
public class PlayerWrapper {
    public PlayerImpl player;
}
