package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.bean.device.double_connect.DeviceBtInfo;
import com.talvelia.audio.data.DeviceListItem;
import com.talvelia.audio.ui.DeviceDualpairActivity;

import app.chat.adapter.MultiTypeAdapter;
import app.dispatch3.TaggedHandler;
import app.fragment.DeviceListFragment;
import app.picker.adapter.GridAdapter;
import binding.SwipeDeviceItemBinding;
import eventbus.DelegatingCallback;

import java.util.ArrayList;

/**
 * Click listener for device list items.
 *
 * <ul>
 *   <li>Mode 0: closes the swipe row and passes the device to
 *       {@code DeviceListFragment.showDeleteDialog(...)} if the adapter has a handler set.
 *   <li>Any other mode: toggles the row icon's selection and adds or removes the device in the
 *       dual-pair activity's selected devices.
 * </ul>
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int mode;
    public final Object extra;
    public final Object payload;
    public final RecyclerView.Adapter adapter;

    public ItemClickListener(RecyclerView.Adapter adapter, Object extra, Object payload, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) { switch (mode) {
        // Mode 0 expects a MultiTypeAdapter, a SwipeDeviceItemBinding and a DeviceListItem. Any
        // other pairing throws ClassCastException.
        case 0 -> {
            MultiTypeAdapter owner = (MultiTypeAdapter) adapter;
            SwipeDeviceItemBinding extra = (SwipeDeviceItemBinding) this.extra;
            DeviceListItem data = (DeviceListItem) payload;
            TaggedHandler h = (TaggedHandler) owner.payload;
            // Unlike the long press, the row is left as it is when no handler is set.
            if (h != null) {
                extra.swipeLayout.e(false);
                DeviceListFragment.showDeleteDialog((DeviceListFragment) h.target, data);
            }
        }
        // Arrow cases never fall through, so only modes other than 0 reach this branch. It expects
        // a GridAdapter, a DeviceRowViewHolder and a DeviceBtInfo.
        default -> {
            GridAdapter owner = (GridAdapter) adapter;
            DeviceRowViewHolder holder = (DeviceRowViewHolder) extra;
            DeviceBtInfo data = (DeviceBtInfo) payload;
            DelegatingCallback m = (DelegatingCallback) owner.provider; if (m != null) {
                // The state read before the flip picks the list action: an unselected icon becomes
                // selected and its device is added. The icon and the list must change together, or
                // the same device can be added twice.
                boolean selected = holder.icon.isSelected();
                holder.icon.setSelected(!selected);
                ArrayList list = ((DeviceDualpairActivity) m.target).selectedDevices;
                if (!selected) list.add(data);
                else list.remove(data);
            }
        }
    } }
}
