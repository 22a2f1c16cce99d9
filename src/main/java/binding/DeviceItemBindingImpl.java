/*
 * Writes the current DeviceListItem into the row's icon and two texts when a pending-change bit in
 * 0x3 is set. The bits are taken and cleared under a lock, and the item is then read and the views
 * updated outside it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.talvelia.audio.R;
import com.talvelia.audio.data.DeviceListItem;

public final class DeviceItemBindingImpl extends DeviceItemBinding  {

  // views without bound values, by their view index
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_device, 4);
  }
  public long dirtyFlags;

  public DeviceItemBindingImpl(View _root, ShapeConstraintLayout rootLayout,
      ImageView icon, TextView nameText, TextView macText) {
    super(_root, rootLayout, icon, nameText, macText);
  }

  @Override
  public final boolean K() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void J() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing while copying keeps any bit that another thread sets after this point for the
      // next pass instead of losing it.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DeviceListItem item = this.item;
    int iProductImageResId = 0;
    String ItemMac = null;
    String ItemDeviceName = null;
    if ((dirtyFlags & 0x3L) != 0) {

        // A null item still updates the views, with resource id 0 and null texts. Flags of 0x4
        // alone skip both blocks.
        if (item != null) {
          // read item.productImageResId
          iProductImageResId = item.getProductImageResId();
          // read item.mac
          ItemMac = item.getMac();
          // read item.deviceName
          ItemDeviceName = item.getDeviceName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.icon.setImageResource(iProductImageResId);
      this.nameText.setText(ItemDeviceName);
      this.macText.setText(ItemMac);
    }
  }
}
