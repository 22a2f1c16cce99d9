/*
 * Wraps a device card's root view for RecyclerView recycling; the constructor leaves the binding
 * unset.
 */
package app.ui.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import binding.DeviceItemBinding;

/**
 * View holder holding a {@link DeviceItemBinding}.
 */
public final class DeviceCardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the code creating this holder assigns it.
     */
    public DeviceItemBinding binding;
    public DeviceCardViewHolder(@NonNull View itemView) { super(itemView); }
}
