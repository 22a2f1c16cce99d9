package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talvelia.audio.R;
import com.talvelia.audio.data.DeviceListItem;

/**
 * Binding of layout ai_item_device (a device row of the AI device picker): e is the root,
 * actionView the clickable row (cl_device), and the item's image, name and mac are shown by N().
 */
public final class ItemDeviceBinding implements ViewBinding {
    public final View e;
    public final View actionView;
    public final ImageView icon;
    public final TextView nameText;
    public final TextView macText;
    public DeviceListItem item;
    /** Pending-change bits, guarded by this; N() applies the item when any is set. */
    public long dirtyFlags;

    public ItemDeviceBinding(View root) {
        this.e = root;
        this.actionView = root.findViewById(R.id.cl_device);
        this.icon = root.findViewById(R.id.iv_device);
        this.nameText = root.findViewById(R.id.tv_device_name);
        this.macText = root.findViewById(R.id.tv_device_mac);
    }

    public static ItemDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ItemDeviceBinding(inflater.inflate(R.layout.ai_item_device, parent, false));
    }

    /** Shows the item's image, name and mac if a change is pending. */
    public void N() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        DeviceListItem item = this.item;
        if (flags == 0 || item == null) {
            return;
        }
        icon.setImageResource(item.getProductImageResId());
        nameText.setText(item.getDeviceName());
        macText.setText(item.getMac());
    }

    @Override
    public View getRoot() {
        return e;
    }
}
