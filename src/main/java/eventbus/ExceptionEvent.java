/*
 * Holds a Throwable, the event object and an AppHomeActivity in three final fields that the
 * constructor sets once.
 */
package eventbus;

import com.talvelia.audio.ui.AppHomeActivity;

public final class ExceptionEvent {
    public final Throwable throwable;
    public final Object event;
    public final AppHomeActivity activity;

    public ExceptionEvent(Throwable throwable, Object event, AppHomeActivity activity) {
        this.throwable = throwable;
        this.event = event;
        this.activity = activity;
    }
}
