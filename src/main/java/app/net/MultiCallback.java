package app.net;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.talvelia.audio.data.response.CustomResponse;
import com.talvelia.audio.ui.ProductVideoListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import android.content.Context;

import app.common.LogCallback;
import app.dialog.CommonDialogListener;
import app.fragment.DeviceListFragment;
import app.voice.HttpResponse;
import app.voiceassistant.VoiceAssistantDialogFragment2;

/**
 * R8-merged class with several roles, picked by kind; target is what the role works on:
 * 0 is Lottie's network cache (target is the Context; files under cache/lottie_network_cache);
 * 5 feeds recorded audio to the voice assistant's recogniser; 18 and 29 only carry their screen
 * or view model to the callee; 19 shows the tutorial video list; 26 answers the Bluetooth dialog
 * of the device list (confirm asks the system to turn Bluetooth on); 10 hears the id of the saved
 * simultaneous interpretation; 12 is a settings read of DeviceModelImpl (its battery levels are
 * told); 13 the key-settings write of RcspKeySettingModel (the keys are read back to show them).
 */
public final class MultiCallback implements CommonDialogListener, ApiCallback, LogCallback,
        com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback {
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
        if (kind == 9) {
            cardSummaryResult(result);
            return;
        }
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
        if (kind == 9) {
            // A failed poll is retried by the next one (CardPollTask counts them).
            return;
        }
        ((ProductVideoListActivity) target).showMessage(-1, t.getMessage());
    }

    // Kind 9: a card recording's summary task (CardPollTask): code 0 with a summary shows it, keeps it
    // with the record and ends the polling; code 9 marks it failed.
    private void cardSummaryResult(CallbackAdapter result) {
        app.viewmodel.CardRecordSummaryViewModel viewModel = (app.viewmodel.CardRecordSummaryViewModel) target;
        com.selviro.ai.data.response.IflySummaryResponse response = (com.selviro.ai.data.response.IflySummaryResponse) result.secondary;
        if (!((HttpResponse) result.primary).isSuccessful() || response == null || app.util.StringUtils.isBlank((String) response.getData())) {
            util.Logger2.error("CardRecordSummaryViewModel", "querySummaryResult error " + response);
            return;
        }
        com.selviro.ai.data.response.SummaryTaskData data = (com.selviro.ai.data.response.SummaryTaskData) util.JsonUtils.INSTANCE.fromJson((String) response.getData(), com.selviro.ai.data.response.SummaryTaskData.class);
        if (data == null || data.getTaskResult() == null || data.getTaskInfo() == null) {
            return;
        }
        String summary = data.getTaskResult().getFullTextSummary();
        if (response.getCode() == 0 && !app.util.StringUtils.isBlank(summary)) {
            viewModel.busy = true;
            viewModel.getErrorLiveData().postValue(summary);
            app.speech.TranscriptRepository repository = app.speech.RepositoryHolder.repository;
            repository.queryRecordInfo(viewModel.recordId, new app.speech.DbResultCallback(repository, summary, 5));
            CallbackAdapter.getInstance().removeKey("summary_task_id_" + viewModel.recordId);
            viewModel.getPlayStateLiveData().postValue(app.viewmodel.CardRecordSummaryState.SUCCESS);
        } else if (response.getCode() == 9) {
            viewModel.getPlayStateLiveData().postValue(app.viewmodel.CardRecordSummaryState.FAILED);
            CallbackAdapter.getInstance().removeKey("summary_task_id_" + viewModel.recordId);
        } else {
            return;
        }
        viewModel.contentPolling = false;
        if (viewModel.contentPollFuture != null) {
            viewModel.contentPollFuture.cancel(true);
            viewModel.contentPollFuture = null;
        }
    }

    // Kinds 12 and 13: the answer to an RCSP settings read or key-settings write.

    @Override
    public void onSuccess(android.bluetooth.BluetoothDevice device, Object message) {
        if (kind == 12) {
            ((app.device2.DeviceModelImpl) target).getBatteryInfo();
        } else {
            ((app.device2.RcspKeySettingModel) target).queryKeySettings();
        }
    }

    @Override
    public void onError(android.bluetooth.BluetoothDevice device, com.jieli.bluetooth.bean.base.BaseError error) {
        util.Logger2.log(kind == 12 ? "DeviceModelImpl" : "KeySettingModelImpl", "rcsp command error = " + error);
        if (kind == 13) {
            ((app.device2.RcspKeySettingModel) target).queryKeySettings();
        }
    }

    // Kind 10: the simultaneous interpretation record is saved; value is its new row id.

    public void onResult(Object value) {
        util.Logger2.debug("SimulInterpViewModel", "record saved, id = " + value);
    }

    // Kind 0: Lottie's network cache.

    /** The cache file name for url: the url's word characters, the kind's extension, and ".temp" while it is being written. */
    public static String cacheFileName(String url, CacheKey key, boolean temp) {
        return "lottie_cache_" + url.replaceAll("\\W+", "") + (temp ? key.extension + ".temp" : key.extension);
    }

    public File getNetworkCacheDir() {
        File dir = new File(((Context) target).getCacheDir(), "lottie_network_cache");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Copies the download into its temporary cache file and returns that file. */
    public File writeCacheFile(String url, InputStream stream, CacheKey key) throws IOException {
        File file = new File(getNetworkCacheDir(), cacheFileName(url, key, true));
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            stream.close();
        }
        return file;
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
