package app.ui.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import connect.DoubleConnectHolder;

/**
 * View holder holding a {@link DoubleConnectHolder}.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until assigned; the constructor only stores the item view.
     */
    public DoubleConnectHolder header;
    public HeaderViewHolder(@NonNull View itemView) { super(itemView); }
}
