package player;

/** Forwards the player's listener calls to its analytics collector. */
public final class PlayerListenerBridge {
    public final PlayerCore player;

    public PlayerListenerBridge(PlayerCore player) {
        this.player = player;
    }
}
