/*
 * Keeps a row view and its ItemLogFileBinding, which the creating code assigns once the holder is
 * built.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.items.ItemLogFileBinding;

public final class ProductImageViewHolder extends RecyclerView.ViewHolder {
    public ItemLogFileBinding binding;

    public ProductImageViewHolder(View view) {
        super(view);
    }
}
