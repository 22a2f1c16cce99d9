/*
 * Wraps a list row's root view for RecyclerView recycling; the constructor leaves the binding
 * unset.
 */
package app.ui.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.CallbackAdapter;

/**
 * View holder holding a {@link CallbackAdapter} binding.
 */
public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the code creating this holder assigns it.
     */
    public CallbackAdapter binding;
    public ListItemViewHolder(@NonNull View itemView) { super(itemView); }
}
