/*
 * Turns the reply to an avatar image upload into a success or failure call on the held listener.
 * onResponse reads the parsed UploadImageResponse from the adapter's secondary slot. A null body
 * or a nonzero error code reports failure, and a zero code passes the returned path to onSuccess.
 * A transport error in onFailure also reports failure.
 */
package app.viewmodel;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.ui.handlers2.MultiActionListener;
import util.Logger2;
import com.selviro.ai.data.response.UploadImageResponse;

public final class AvatarUploadCallback implements ApiCallback {
    public final MultiActionListener view;

    public AvatarUploadCallback(MultiActionListener view) {
        this.view = view;
    }

    @Override
    public final void onResponse(ApiCall apiCall, CallbackAdapter adapter) {
        Logger2.info("UserViewModel", "uploadPic " + adapter);
        UploadImageResponse response = (UploadImageResponse) adapter.secondary;
        if (response == null) {
            view.onFailure();
        } else {
            Logger2.info("UserViewModel", "uploadPic response " + response);

            if (response.getErrorCode() == 0) {
                UploadImageResponse.Data data = response.getData();
                // Only a zero code with a data block reaches onSuccess; a zero code without data
                // calls neither listener method.
                if (data != null) {
                    view.onSuccess(data.getPath());
                }
            } else {
                view.onFailure();
            }
        }
    }

    @Override
    public final void onFailure(ApiCall apiCall, Throwable throwable) {
        Logger2.info("UserViewModel", "editAvatar " + throwable);
        view.onFailure();
    }
}
