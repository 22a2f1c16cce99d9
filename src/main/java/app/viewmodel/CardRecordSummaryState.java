/*
 * Status values posted to CardRecordSummaryViewModel's status and play-state LiveData.
 */
package app.viewmodel;

public enum CardRecordSummaryState {
    IDLE,
    PROCESSING,
    SUCCESS,
    FAILED
}
