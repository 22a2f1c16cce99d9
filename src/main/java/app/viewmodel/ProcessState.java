/*
 * Job progress: IDLE at first, then PROCESSING, ending in SUCCESS or FAILED.
 */
package app.viewmodel;

public enum ProcessState {
    IDLE,
    PROCESSING,
    SUCCESS,
    FAILED
}
