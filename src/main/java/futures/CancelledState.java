package futures;

/** The outcome of a cancelled future. */
public final class CancelledState {
}
