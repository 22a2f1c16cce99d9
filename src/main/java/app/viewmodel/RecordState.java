/*
 * Recording states; RecordingViewModel starts its state data at IDLE and posts PAUSED.
 */
package app.viewmodel;

public enum RecordState {
    IDLE,
    RECORDING,
    PAUSED,
    END,
    NEED_LANG
}
