/*
 * Holds a row view and a MultiRoleHolder binding, which stays null until the creator assigns it.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.MultiRoleHolder;

public final class ProductVideoViewHolder extends RecyclerView.ViewHolder {
    public MultiRoleHolder binding;

    public ProductVideoViewHolder(View view) {
        super(view);
    }
}
