package player;

/** A player event without arguments, told apart by kind. */
public final class PlayerEventLambda {
    public final int kind;

    public PlayerEventLambda(int kind) {
        this.kind = kind;
    }
}
