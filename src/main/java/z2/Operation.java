package z2;

/** A background operation whose state moves from IN_PROGRESS to a success or failure state. */
public interface Operation {
    /** One state of an operation. */
    class State {
    }

    State IN_PROGRESS = new State();
}
