package app.tasks;

/** A preview event bound to the view that owns the preview. */
public final class PreviewCallback {
    public final Object owner;

    public PreviewCallback(Object owner) {
        this.owner = owner;
    }
}
