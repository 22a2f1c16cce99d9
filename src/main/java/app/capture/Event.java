package app.capture;

/** A capture event. */
public class Event {
}
