/*
 * Wraps a list row's root view for RecyclerView recycling; the constructor leaves the binding
 * unset.
 */
package app.ui.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.ChipBinding;

/**
 * View holder holding a {@link ChipBinding}.
 */
public final class ChipViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the code creating this holder assigns it.
     */
    public ChipBinding binding;
    public ChipViewHolder(@NonNull View itemView) { super(itemView); }
}
