package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.items.ItemLogFileBinding;

/**
 * Row holder; binding starts null and must be set before binding data.
 */
public final class ProductImageViewHolder extends b2_2 {
    public ItemLogFileBinding binding;

    public ProductImageViewHolder(View view) {
        super(view);
    }
}
