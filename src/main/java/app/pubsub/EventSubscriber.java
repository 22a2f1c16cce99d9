package app.pubsub;

/** Marker of objects that take published events. */
public interface EventSubscriber {
}
