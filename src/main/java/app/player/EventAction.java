package app.player;

import app.analytics.EventContext;

/** A player event to report: its kind, or the error it carries and the context it happened in. */
public class EventAction {
    public final int kind;
    public final EventContext context;
    public final Exception error;

    public EventAction(int kind) {
        this.kind = kind;
        this.context = null;
        this.error = null;
    }

    public EventAction(EventContext context, IllegalStateException error) {
        this.kind = -1;
        this.context = context;
        this.error = error;
    }
}
