/*
 * Single-method callback with no arguments, used to report success.
 */
package app.ui.handlers2;

public interface SuccessCallback2 {
    void onSuccess();
}
