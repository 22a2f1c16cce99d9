/*
 * Handles two kinds of outcome through one shared state object. The upload-result callbacks reach
 * a UserInfoActivity through a CallbackRouter and show an account-deletion tip dialog. The API
 * callback instead treats state as a ProductFragment and fills its guide list. Which cast applies
 * depends on the interface the instance is used through, so state must match that use.
 */
package app.ui.handlers2;

import com.talvelia.audio.R;
import com.talvelia.audio.data.response.CustomResponse;
import com.selviro.ai.ui.UserInfoActivity;

import java.util.List;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.fragment.ProductFragment;
import app.viewmodel.UploadResultListener;
import app.voice.HttpResponse;

public final class DeleteAccountCallback implements UploadResultListener, ApiCallback {

    public final Object state;

    public DeleteAccountCallback(Object state) {
        this.state = state;
    }

    @Override
    public void onSuccess(Object data) {
        CallbackRouter router = (CallbackRouter) state;
        UserInfoActivity activity = (UserInfoActivity) router.target;
        // On success, a LoginRedirectCallback in mode 2 is chained as the dialog's follow-up. On
        // failure, the tip is shown with no callback.
        activity.showTipDialog(activity.getString(R.string.ysai_delete_account_success), new LoginRedirectCallback(2, this));
    }

    @Override
    public void onFailure() {
        CallbackRouter router = (CallbackRouter) state;
        UserInfoActivity activity = (UserInfoActivity) router.target;
        activity.showTipDialog(activity.getString(R.string.ysai_delete_account_fail), null);
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter result) {
        HttpResponse httpResponse = (HttpResponse) result.primary;
        if (httpResponse.isSuccessful()) {
            CustomResponse response = (CustomResponse) result.secondary;
            // The list is updated only for a successful HTTP response with a non-null body and
            // error code 0. Any other response, and any network failure, is dropped without
            // feedback.
            if (response != null && response.getErrorCode() == 0) {
                List data = (List) response.getData();
                ProductFragment fragment = (ProductFragment) state;
                fragment.guideAdapter.setData(data);
            }
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {

    }

}
