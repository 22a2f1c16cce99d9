/*
 * One shared AudioSourceManager, reachable under three names.
 */
package app.speech;

public abstract class AudioSourceHolder {
    public static final AudioSourceManager manager = new AudioSourceManager();
    public static final AudioSourceManager INSTANCE = manager, instance = manager;
}
