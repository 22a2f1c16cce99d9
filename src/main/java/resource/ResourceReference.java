package resource;

/** A loaded resource that is handed out with get() and freed with recycle(). */
public interface ResourceReference {
    Object get();

    void recycle();
}
