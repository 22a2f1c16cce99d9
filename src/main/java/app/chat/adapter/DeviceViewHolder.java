/*
 * Pairs a row view with a ChatItemBinding field that stays null until the creator assigns it.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.items.ChatItemBinding;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public ChatItemBinding binding;

    public DeviceViewHolder(View view) {
        super(view);
    }
}
