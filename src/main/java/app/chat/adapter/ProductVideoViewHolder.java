package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.dispatch2.MultiRoleHolder;

/**
 * Row holder; the constructor does not set binding, so the creator must.
 */
public final class ProductVideoViewHolder extends b2_2 {
    public MultiRoleHolder binding;

    public ProductVideoViewHolder(View view) {
        super(view);
    }
}
