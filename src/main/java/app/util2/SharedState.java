package app.util2;

/** The state AppUtils.instance shares between its users; it holds nothing yet. */
public final class SharedState {
}
