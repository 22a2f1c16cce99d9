package app.camera;

/** Told of a camera's capture results (registered in a ListenerHub). */
public interface ResultListener {
}
