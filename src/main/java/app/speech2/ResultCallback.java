/*
 * Single-method callback taking a result as Object; the translation callbacks pass it
 * TranslateData.
 */
package app.speech2;

public interface ResultCallback {
    void onResult(Object result);
}
