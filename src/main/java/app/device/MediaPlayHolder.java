/*
 * Exposes one shared MediaPlayManager; both fields reference the same object.
 */
package app.device;

public abstract class MediaPlayHolder {
    public static final MediaPlayManager playManager = new MediaPlayManager();
    public static final MediaPlayManager instance = playManager;
}
