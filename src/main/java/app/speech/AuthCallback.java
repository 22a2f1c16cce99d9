/*
 * Completion callback: onComplete on success, onFail with a code and message.
 */
package app.speech;

public interface AuthCallback {
    void onComplete();

    void onFail(int code, String error);
}
