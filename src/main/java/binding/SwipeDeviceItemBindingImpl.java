/*
 * Writes the current DeviceListItem into the swipe row's device image and two texts when a bit in
 * 0x3 of the pending mask is set. The flags are taken and cleared under a lock, and then the item
 * is read once and the views are set outside the lock.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.talvelia.audio.R;
import com.talvelia.audio.data.DeviceListItem;

public final class SwipeDeviceItemBindingImpl extends SwipeDeviceItemBinding  {

  // views without bound values, by their view index
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sfl_content, 4);
    sViewsWithIds.put(R.id.srl_item, 5);
    sViewsWithIds.put(R.id.iv_delete, 6);
    sViewsWithIds.put(R.id.cl_device, 7);
    sViewsWithIds.put(R.id.iv_device_status, 8);
  }
  public long dirtyFlags;

  public SwipeDeviceItemBindingImpl(View _root, ShapeConstraintLayout rootLayout,
      ImageView deleteIcon, ImageView deviceImage, ImageView statusIcon, SwipeRevealLayout swipeLayout,
      TextView nameText, TextView macText) {
    super(_root, rootLayout, deleteIcon, deviceImage, statusIcon, swipeLayout,
        nameText, macText);
  }

  /**
   * Any nonzero bit counts as pending, although the update pass acts only on 0x3.
   */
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
      dirtyFlags = this.dirtyFlags;
      // Resetting while copying keeps any bits set later by another thread for the next pass.
      this.dirtyFlags = 0;
    }
    DeviceListItem item = this.item;
    int iProductImageResId = 0;
    String ItemMac = null;
    String ItemDeviceName = null;
    if ((dirtyFlags & 0x3L) != 0) {

        // A null item still updates the views, using resource id 0 and null texts. The deleteIcon,
        // statusIcon and swipeLayout views are never touched in this pass.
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
      this.deviceImage.setImageResource(iProductImageResId);
      this.nameText.setText(ItemDeviceName);
      this.macText.setText(ItemMac);
    }
  }
}
