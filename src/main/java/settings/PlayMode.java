package settings;

/** The music player's play mode: value 100 in order, 200 repeat one, 300 shuffle, 400 reverse; flag loops the list. */
public final class PlayMode {
    public final int value;
    public final boolean flag;

    public PlayMode(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
