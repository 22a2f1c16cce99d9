/*
 * Delivers the resolved path for a request id to the implementer.
 */
package ui.callback;

/*
 * 回调接口
 */
public interface PathCallback {
    void onPathResolved(String requestId, String path);
}
