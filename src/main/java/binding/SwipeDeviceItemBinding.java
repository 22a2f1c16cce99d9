/*
 * Holds the views of a swipeable device row (a SwipeRevealLayout, delete, device and status
 * images, name and mac texts, and a root ShapeConstraintLayout) plus the DeviceListItem that
 * SwipeDeviceItemBindingImpl copies into them.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.talvelia.audio.data.DeviceListItem;

public abstract class SwipeDeviceItemBinding extends androidx.databinding.g_2 {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public DeviceListItem item;

  public final ImageView deleteIcon;

  public final ImageView deviceImage;

    public final ShapeConstraintLayout rootLayout;

    public final ImageView statusIcon;

  public final SwipeRevealLayout swipeLayout;

  public final TextView nameText;

  public final TextView macText;

  /**
   * Only the root goes to the superclass. The seven child views are kept in final fields, passed
   * as rootLayout, three images, the swipe layout, then two texts.
   */
  public SwipeDeviceItemBinding(View _root, ShapeConstraintLayout rootLayout, ImageView deleteIcon, ImageView deviceImage, ImageView statusIcon, SwipeRevealLayout swipeLayout, TextView nameText, TextView macText) {
        super( _root);
    this.rootLayout = rootLayout;
    this.deleteIcon = deleteIcon;
    this.deviceImage = deviceImage;
    this.statusIcon = statusIcon;
    this.swipeLayout = swipeLayout;
    this.nameText = nameText;
    this.macText = macText;
  }
}
