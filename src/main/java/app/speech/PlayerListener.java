/*
 * Playback events: ready, start, finish, and an error with a state code and message.
 */
package app.speech;

public interface PlayerListener {
    void onError2(int stateCode, String message);

    void onFinish();

    void onReady();

    void onStart();
}
