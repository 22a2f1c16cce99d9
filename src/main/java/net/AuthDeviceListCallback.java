/*
 * Handles the reply to the authorised-device list request; only a usable reply reaches
 * noteLiveData, and everything else is logged under the NoteViewModel tag.
 */
package net;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.viewmodel.NoteViewModel;
import app.voice.HttpResponse;

import com.selviro.ai.data.response.CommonResponse;

import util.Logger2;

/** Answer to the authorised-devices request: the device list goes to the view model's noteLiveData. */
public final class AuthDeviceListCallback implements ApiCallback {
    public final int kind;
    public final NoteViewModel viewModel;

    public AuthDeviceListCallback(int kind, NoteViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        CommonResponse body = (CommonResponse) response.secondary;
        // The HTTP status, a non-null body and error code 0 must all hold; otherwise nothing is
        // posted and observers keep their previous value.
        if (!((HttpResponse) response.primary).isSuccessful() || body == null || body.getErrorCode() != 0) {
            Logger2.error("NoteViewModel", "getAuthDeviceList error");
            return;
        }
        // postValue may be called from any thread.
        viewModel.noteLiveData.postValue(body.getData());
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        Logger2.error("NoteViewModel", "getAuthDeviceList error" + t);
    }
}
