package app.ui.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import connect.DoubleConnectHolder;

/**
 * View holder holding a {@link DoubleConnectHolder}; a separate class from {@link HeaderViewHolder}.
 */
public final class ListCardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Starts null and must be assigned after construction, as in HeaderViewHolder.
     */
    public DoubleConnectHolder header;
    public ListCardViewHolder(@NonNull View itemView) { super(itemView); }
}
