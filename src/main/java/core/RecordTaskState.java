package core;

/** A media period's place in the player's timeline (the queue tracker's scratch period). */
public class RecordTaskState {
    public Object uid;
    public int windowIndex;
}
