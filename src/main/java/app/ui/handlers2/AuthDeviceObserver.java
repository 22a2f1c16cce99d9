package app.ui.handlers2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selviro.ai.ui.AuthDeviceListActivity;

import java.util.List;

/**
 * Authorised devices screen: shows the device list when it arrives, or the empty text when there
 * is none. The adapter also holds it, and a row click (ActionClickListener 2) renews through its
 * activity.
 */
public final class AuthDeviceObserver implements Observer {
    public final AuthDeviceListActivity activity;

    public AuthDeviceObserver(AuthDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        List list = (List) value;
        boolean empty = list == null || list.isEmpty();
        activity.binding.tvNoRecord.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.binding.rvContent.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.deviceAdapter.submitList(list);
    }
}
