/*
 * Untyped single-result callback; DatabaseTask passes it an entity, null or Boolean.TRUE.
 */
package app.speech;

public interface ResultCallback {
    void onResult(Object result);
}
