/*
 * Single-method callback that receives a result of any type as Object.
 */
package app.speech2;

public interface GenericResultCallback {

    void onResult(Object data);
}
