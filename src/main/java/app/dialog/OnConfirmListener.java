/*
 * Callback that takes one string result for a confirm action.
 */
package app.dialog;

public interface OnConfirmListener {
    void onConfirm(String content);
}
