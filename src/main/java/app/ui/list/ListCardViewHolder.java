package app.ui.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.holders.FenveToHolder;

/**
 * View holder holding a {@link FenveToHolder} (the row's view binding); a separate class from {@link HeaderViewHolder}.
 */
public final class ListCardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Starts null and must be assigned after construction, as in HeaderViewHolder.
     */
    public FenveToHolder header;
    public ListCardViewHolder(@NonNull View itemView) { super(itemView); }
}
