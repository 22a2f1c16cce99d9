/*
 * Single callback that receives a finished operation's result as an untyped object.
 */
package ui.callback;

public interface ResultCallback {
    void onComplete(Object result);
}
