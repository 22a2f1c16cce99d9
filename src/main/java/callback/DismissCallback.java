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
 * (retry connects again); 25 shows the manual list of the guide screen. The shared instance keeps
 * the picture selector's states.
 */
public final class DismissCallback implements CommonDialogListener, ApiCallback, SearchView.OnQueryTextListener {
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
