package app.ui.list;

import android.view.View;

import com.talvelia.audio.data.DeviceListItem;

import app.chat.adapter.MultiTypeAdapter;
import app.dispatch3.TaggedHandler;
import app.fragment.DeviceListFragment;
import binding.SwipeDeviceItemBinding;

/**
 * Long-press listener for a swipeable device row. Closes the swipe layout when it is in state 2,
 * then passes the device to {@code DeviceListFragment.showDeleteDeviceDialog} if the adapter has a
 * handler set.
 */
public final class DeviceLongClickListener implements View.OnLongClickListener {

    public final MultiTypeAdapter owner;
    public final SwipeDeviceItemBinding swipeHolder;
    public final DeviceListItem device;

    public DeviceLongClickListener(
            MultiTypeAdapter owner,
            SwipeDeviceItemBinding swipeHolder,
            DeviceListItem device) {
        this.owner = owner;
        this.swipeHolder = swipeHolder;
        this.device = device;
    }

    @Override
    public boolean onLongClick(View view) {
        // The e(false) call only runs when the layout's l equals 2. It runs whether or not a
        // handler is set below.
        if (swipeHolder.swipeLayout.l == 2) {
            swipeHolder.swipeLayout.e(false);
        }
        // The payload must be a TaggedHandler whose target is a DeviceListFragment, or the casts
        // throw. With a null payload, no dialog opens.
        TaggedHandler h = (TaggedHandler) owner.payload; if (h != null) DeviceListFragment.showDeleteDialog((DeviceListFragment) h.target, device);

        // Returning true consumes the long press, so the view fires no click after it.
        return true;
    }
}
