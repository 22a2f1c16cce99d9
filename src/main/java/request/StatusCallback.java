package request;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.viewmodel.AuthPayViewModel;
import app.voice.HttpResponse;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.response.CommonResponse;

import util.Logger2;

/**
 * Answer to the user status request on the payment screen: its data is the tutorial link that
 * the demo-video row opens (AuthPayClickTask 1 reads it from the view model's errorData).
 */
public final class StatusCallback implements ApiCallback {
    public final int kind;
    public final AuthPayViewModel viewModel;

    public StatusCallback(int kind, AuthPayViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        CommonResponse body = (CommonResponse) response.secondary;
        if (!((HttpResponse) response.primary).isSuccessful() || body == null || body.getErrorCode() != 0) {
            Logger2.error("AuthPayViewModel", "getUserStatus error");
            return;
        }
        if (viewModel.errorData == null) {
            viewModel.errorData = new MutableLiveData();
        }
        viewModel.errorData.postValue(body.getData() == null ? null : String.valueOf(body.getData()));
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        Logger2.error("AuthPayViewModel", "getUserStatus error" + t);
    }
}
