package actions;

import android.content.Intent;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.DeviceDetailsActivity;

import app.fragment.DeviceListFragment;

/**
 * Kind 1: the result of connecting a saved earphone from the device list. Connected opens the
 * earphone's details screen; not connected shows the connect failure.
 */
public final class ListFragmentAction {
    public final int kind;
    public final Object owner;

    public ListFragmentAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onConnectResult(boolean connected) {
        if (kind != 1) return;
        DeviceListFragment fragment = (DeviceListFragment) owner;
        if (!fragment.isAdded()) return;
        if (connected) {
            // The connect spinner closes first, as the scan screen's does (DeviceScanHelper).
            if (fragment.loadingDialog.isAdded()) {
                fragment.loadingDialog.dismissAllowingStateLoss();
            }
            fragment.startActivity(new Intent(fragment.requireContext(), DeviceDetailsActivity.class));
        } else {
            fragment.showDelayedResult(R.drawable.icon_pop_fail, 1500, fragment.getString(R.string.device_list_connect_fail), false);
        }
    }
}
