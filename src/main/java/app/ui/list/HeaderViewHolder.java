package app.ui.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.holders.FenveToHolder;

/**
 * View holder holding a {@link FenveToHolder} (the row's view binding).
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until assigned; the constructor only stores the item view.
     */
    public FenveToHolder header;
    public HeaderViewHolder(@NonNull View itemView) { super(itemView); }
}
