package app.events;

/** The event-callback role app.text.AppCallbacks takes; nothing calls members through this type. */
public interface EventCallback {
}
