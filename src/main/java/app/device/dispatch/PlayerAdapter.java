/*
 * Reports a position and the current item's parameters, and attaches new parameters.
 */
package app.device.dispatch;

import media.PlaybackParams;

public interface PlayerAdapter {
    long getPosition();
    PlaybackParams getCurrentItem();
    void attach(PlaybackParams params);
}
