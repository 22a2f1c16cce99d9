/*
 * Callback for a text prompt; EditDialog's onDismiss calls onCancel.
 */
package app.voiceassistant;

public interface EditCallback {
    void onInput(String text);
    void onCancel();
}
