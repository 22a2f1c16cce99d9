/*
 * Requests a code through UploadService after removing every '+' from the phone number, so
 * "+4412345" becomes "4412345", and enqueues the call asynchronously with the caller's callback.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.bridge.ApiCallback;
import api.UploadService;

public class SendCodeViewModel extends ViewModel {

    public final UploadService api;

    public SendCodeViewModel() {
        api = UploadService.getInstance();
    }

    public void sendCode(String phone, String token, String deviceType, String uuid, ApiCallback callback) {
        phone = phone.replace("+", "");
        api.sendCode(phone, token, deviceType, uuid).enqueue(callback);
    }
}
