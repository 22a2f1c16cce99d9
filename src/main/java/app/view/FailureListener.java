/*
 * Declares a callback that receives an integer error code on failure.
 */
package app.view;

public interface FailureListener {
    void onFailure(int errorCode);
}
