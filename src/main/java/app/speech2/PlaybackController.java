/*
 * Playback contract with start, stop and release lifecycle calls, state queries and a position
 * read as a long.
 */
package app.speech2;

import app.viewmodel.AudioSaveCallback;
import app.text.AppCallbacks;

public interface PlaybackController {

    void setCallback(AudioSaveCallback callback);

    void start();

    boolean isReady();

    void stop();

    boolean isActive();

    void setListener(AppCallbacks listener);

    long getPosition();

    void release();
}
