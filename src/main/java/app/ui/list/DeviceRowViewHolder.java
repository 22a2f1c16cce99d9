package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Device row with an icon and two text lines; the icon's selected state marks the device as
 * chosen in {@link ItemClickListener}.
 */
public final class DeviceRowViewHolder extends RecyclerView.ViewHolder {
    /**
     * ItemClickListener reads and flips this view's selected state, so it must be assigned before
     * any click reaches the row.
     */
    public ImageView icon;
    public TextView title;
    public TextView status;
    public DeviceRowViewHolder(@NonNull View itemView) { super(itemView); }
}
