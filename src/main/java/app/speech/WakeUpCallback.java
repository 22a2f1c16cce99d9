package app.speech;

/**
 * Invoked by WakeWordListener for each wake or pre-wake entry.
 */
public interface WakeUpCallback {
    void onWakeUp();
}
