package callback;

import androidx.appcompat.widget.SearchView;

import com.talvelia.audio.data.response.CustomResponse;
import com.talvelia.audio.ui.DeviceDualpairActivity;
import com.talvelia.audio.ui.ProductGuideListActivity;

import java.util.ArrayDeque;
import java.util.LinkedList;
import java.util.List;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.device.DispatchRunnable;
import app.dialog.CommonDialogListener;
import app.ui.handlers.DeviceDualpairRunnable;
import app.voice.HttpResponse;
import app.voiceassistant.CountryCodeDialogFragment;
import config.SelectorState;

/**
 * R8-merged class with several roles, picked by kind: 5 filters the country codes as the search
 * text changes; 15 holds a pool of free entries (queue); 24 answers the dual-pair failure dialog
 * (retry connects again); 25 shows the manual list of the guide screen; 13 follows the card
 * record transcription (loading dialog, failure dialog); 14 posts the interpretation time to
 * SimulInterpViewModel; 17 is the earphone's settings read of DeviceModelImpl (its battery
 * levels are told); 18 the key-settings read of RcspKeySettingModel (shown on the key screen).
 * The shared instance keeps the picture selector's states.
 */
public final class DismissCallback implements CommonDialogListener, ApiCallback, SearchView.OnQueryTextListener,
        app.speech2.RecognitionCallback, app.speech2.GenericResultCallback,
        com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback<com.jieli.bluetooth.bean.response.ADVInfoResponse> {
    private static DismissCallback instance;

    public final int kind;
    public final Object host;
    public final ArrayDeque queue = new ArrayDeque();
    public final LinkedList states = new LinkedList();

    public DismissCallback(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    public DismissCallback(int kind) {
        this(kind, null);
    }

    public static synchronized DismissCallback getInstance() {
        if (instance == null) {
            instance = new DismissCallback(-1);
        }
        return instance;
    }

    /** The selector state most recently opened, or a new one when none is open. */
    public SelectorState getSelectorState() {
        return states.isEmpty() ? new SelectorState() : (SelectorState) states.getLast();
    }

    // Kind 24: the dual-pair failure dialog.

    @Override
    public void onConfirm() {
        DeviceDualpairActivity activity = (DeviceDualpairActivity) host;
        activity.delayedConnect(com.talvelia.audio.R.drawable.icon_pop_loading, -1,
                activity.getString(com.talvelia.audio.R.string.device_dualpair_connecting), true);
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new DeviceDualpairRunnable(this, 0), 1000L);
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new DeviceDualpairRunnable(this, 1), 10000L);
    }

    @Override
    public void onCancel() {
    }

    // Kind 25: the manual list.

    @Override
    public void onResponse(ApiCall call, CallbackAdapter result) {
        ProductGuideListActivity activity = (ProductGuideListActivity) host;
        HttpResponse httpResponse = (HttpResponse) result.primary;
        if (httpResponse.isSuccessful()) {
            CustomResponse response = (CustomResponse) result.secondary;
            if (response != null && response.getErrorCode() == 0) {
                activity.adapter.setData((List) response.getData());
                return;
            }
        }
        activity.runOnUiThread(new DispatchRunnable(activity, 9, httpResponse.message));
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        ProductGuideListActivity activity = (ProductGuideListActivity) host;
        activity.runOnUiThread(new DispatchRunnable(activity, 9, t.getMessage()));
    }

    // Kind 13: the card record screen's transcription (host: app.ui.handlers2.CardSummaryHelper).

    @Override
    public void onStart() {
        com.selviro.ai.ui.CardRecordSummaryActivity activity = ((app.ui.handlers2.CardSummaryHelper) host).activity;
        app.voiceassistant.LoadingDialog dialog = activity.loadingDialogHelper;
        if (dialog.isAdded()) {
            return;
        }
        dialog.message = activity.getString(com.talvelia.audio.R.string.ysai_audio_file_trans_tip);
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), activity.tag);
    }

    @Override
    public void onSuccess() {
        dismissTranscribing();
        // The transcript is in (the result callback ran first): its summary is asked for.
        com.selviro.ai.ui.CardRecordSummaryActivity.requestSummary(((app.ui.handlers2.CardSummaryHelper) host).activity);
    }

    private void dismissTranscribing() {
        app.voiceassistant.LoadingDialog dialog = ((app.ui.handlers2.CardSummaryHelper) host).activity.loadingDialogHelper;
        if (dialog.isAdded()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onError(String error) {
        dismissTranscribing();
        com.selviro.ai.ui.CardRecordSummaryActivity.showResultDialog(((app.ui.handlers2.CardSummaryHelper) host).activity, false, error);
    }

    // Kind 14: the elapsed interpretation time (ms) for SimulInterpViewModel's duration.

    @Override
    public void onResult(Object elapsedMillis) {
        ((app.viewmodel.SimulInterpViewModel) host).getDurationLive().postValue(elapsedMillis);
    }

    // Kinds 17 and 18: the answer to an RCSP settings read.

    @Override
    public void onSuccess(android.bluetooth.BluetoothDevice device, com.jieli.bluetooth.bean.response.ADVInfoResponse info) {
        if (kind == 17) {
            ((app.device2.DeviceModelImpl) host).getBatteryInfo();
            return;
        }
        // Slots 0-3 are the left earbud's click, double, triple and long press, 4-7 the right's.
        int[] functions = new int[8];
        if (info != null && info.getKeySettingsList() != null) {
            for (com.jieli.bluetooth.bean.response.ADVInfoResponse.KeySettings key : info.getKeySettingsList()) {
                int slot = (key.getKeyNum() == app.constant.DeviceSide2.RIGHT.code ? 4 : 0) + key.getAction() - 1;
                if (key.getAction() >= 1 && key.getAction() <= 4) {
                    functions[slot] = key.getFunction();
                }
            }
        }
        showKeySettings(functions);
    }

    @Override
    public void onError(android.bluetooth.BluetoothDevice device, com.jieli.bluetooth.bean.base.BaseError error) {
        util.Logger2.log(kind == 17 ? "DeviceModelImpl" : "KeySettingModelImpl", "getDeviceSettingsInfo error = " + error);
        if (kind == 18) {
            // As the QC model does when the earbuds can't be asked: every key reads as none.
            showKeySettings(new int[8]);
        }
    }

    private void showKeySettings(int[] functions) {
        app.fragment.ConnectionView view = ((app.device2.RcspKeySettingModel) host).listener;
        if (view != null) {
            ((fenveto.StateViewModel) view.viewModel).connectedLive.postValue(app.device2.QcKeySettingModel.buildUiInfo(functions));
        }
    }

    // Kind 5: the country code search.

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        CountryCodeDialogFragment.filterCountryCodes((CountryCodeDialogFragment) host, newText);
        return true;
    }
}
