package app.pubsub;

/** Marker of objects that publish events. */
public interface EventPublisher {
}
