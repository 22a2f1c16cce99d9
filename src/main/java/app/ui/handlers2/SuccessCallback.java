package app.ui.handlers2;

/** Told when an operation succeeded. */
public interface SuccessCallback {
    void onSuccess();
}
