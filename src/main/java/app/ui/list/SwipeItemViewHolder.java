package app.ui.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import binding.SwipeDeviceItemBinding;

/**
 * View holder for a swipeable device row, holding its {@link SwipeDeviceItemBinding}.
 */
public final class SwipeItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The constructor leaves this null; whoever creates the holder must assign it.
     */
    public SwipeDeviceItemBinding binding;
    public SwipeItemViewHolder(@NonNull View itemView) { super(itemView); }
}
