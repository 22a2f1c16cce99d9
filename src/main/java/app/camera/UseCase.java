package app.camera;

/** A camera use case: active while in use; a pinned one stays attached when inactive. */
public class UseCase {
    public boolean active;
    public boolean pinned;
}
