/*
 * Declares a single no-argument success notification for implementers.
 */
package app.ui.handlers2;

public interface SuccessCallback3 {
    void onSuccess();
}
