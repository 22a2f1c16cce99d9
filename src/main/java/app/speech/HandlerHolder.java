/*
 * Holds one process-wide EventRouter, created with argument 13 when the class loads.
 */
package app.speech;

import app.events.EventRouter;

public abstract class HandlerHolder {
    public static final EventRouter handler = new EventRouter(13);
}
