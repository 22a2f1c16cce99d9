package callback;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.viewmodel.AuthPayViewModel;
import app.voice.HttpResponse;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.response.CommonResponse;

import util.Logger2;

/**
 * Answer to the free-trial eligibility request: when the user may try the device, the trial
 * charge item goes to the view model's finishData, which shows the free-trial option.
 */
public final class EligibilityCallback implements ApiCallback {
    public final int kind;
    public final AuthPayViewModel viewModel;

    public EligibilityCallback(int kind, AuthPayViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        CommonResponse body = (CommonResponse) response.secondary;
        if (!((HttpResponse) response.primary).isSuccessful() || body == null || body.getErrorCode() != 0
                || body.getData() == null) {
            Logger2.error("AuthPayViewModel", "fetchUserEligibleForTrial error");
            return;
        }
        if (viewModel.finishData == null) {
            viewModel.finishData = new MutableLiveData();
        }
        viewModel.finishData.postValue(body.getData());
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        Logger2.error("AuthPayViewModel", "fetchUserEligibleForTrial error" + t);
    }
}
