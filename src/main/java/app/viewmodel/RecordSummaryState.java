/*
 * Summary progress states; RecordSummaryCallback posts SUCCESS or FAILED.
 */
package app.viewmodel;

public enum RecordSummaryState {
    IDLE,
    PROCESSING,
    SUCCESS,
    FAILED
}
