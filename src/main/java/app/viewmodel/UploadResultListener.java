/*
 * Reports an upload's outcome: onSuccess with the resulting path, or onFailure with no detail.
 */
package app.viewmodel;

public interface UploadResultListener {
    void onSuccess(Object path);
    void onFailure();
}
