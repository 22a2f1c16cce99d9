package app.net;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.talvelia.audio.data.response.CustomResponse;
import com.talvelia.audio.ui.ProductVideoListActivity;

import java.util.List;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.common.LogCallback;
import app.dialog.CommonDialogListener;
import app.fragment.DeviceListFragment;
import app.voice.HttpResponse;
import app.voiceassistant.VoiceAssistantDialogFragment2;

/**
 * R8-merged class with several roles, picked by kind; target is what the role works on:
 * 5 feeds recorded audio to the voice assistant's recogniser; 18 and 29 only carry their screen
 * or view model to the callee; 19 shows the tutorial video list; 26 answers the Bluetooth dialog
 * of the device list (confirm asks the system to turn Bluetooth on).
 */
public final class MultiCallback implements CommonDialogListener, ApiCallback, LogCallback {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 26: the Bluetooth dialog.

    @Override
    public void onConfirm() {
        ((DeviceListFragment) target).startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    @Override
    public void onCancel() {
    }

    // Kind 19: the tutorial video list.

    @Override
    public void onResponse(ApiCall call, CallbackAdapter result) {
        ProductVideoListActivity activity = (ProductVideoListActivity) target;
        HttpResponse httpResponse = (HttpResponse) result.primary;
        if (httpResponse.isSuccessful()) {
            CustomResponse response = (CustomResponse) result.secondary;
            if (response != null && response.getErrorCode() == 0) {
                activity.adapter.setData((List) response.getData());
                return;
            }
        }
        activity.showMessage(-1, httpResponse.message);
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        ((ProductVideoListActivity) target).showMessage(-1, t.getMessage());
    }

    // Kind 5: recorded audio for the voice assistant.

    @Override
    public void onAudioData(int length, byte[] data) {
        VoiceAssistantDialogFragment2 fragment = (VoiceAssistantDialogFragment2) target;
        RTASR asr = fragment.asrClient;
        if (fragment.listening && asr != null) {
            asr.write(data);
        }
    }
}
