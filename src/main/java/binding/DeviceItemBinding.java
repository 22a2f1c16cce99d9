/*
 * Holds the views of one device row (icon, name text, mac text and a root ShapeConstraintLayout)
 * plus the DeviceListItem that DeviceItemBindingImpl writes into them.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.talvelia.audio.data.DeviceListItem;

public abstract class DeviceItemBinding extends androidx.databinding.g_2 {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The source of the icon resource, name and mac shown in the row; the subclass reads it once
     * per update pass.
     */
    public DeviceListItem item;

  public final ImageView icon;

    public final ShapeConstraintLayout rootLayout;

  public final TextView nameText;

  public final TextView macText;

  public DeviceItemBinding(View _root, ShapeConstraintLayout rootLayout, ImageView icon, TextView nameText, TextView macText) {
        super( _root);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.nameText = nameText;
    this.macText = macText;
  }
}
