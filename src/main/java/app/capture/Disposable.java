package app.capture;

/** Something to release. */
public interface Disposable {
    void dispose();
}
