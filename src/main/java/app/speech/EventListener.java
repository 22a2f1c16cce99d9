/*
 * Callback interface that receives each PayEvent through its single onEvent method.
 */
package app.speech;

public interface EventListener {
    void onEvent(PayEvent event);
}
