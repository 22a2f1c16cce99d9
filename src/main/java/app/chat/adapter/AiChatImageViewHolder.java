/*
 * Holds one recycled image chat row and a ChatItemBinding slot that stays null until the adapter
 * assigns it.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.items.ChatItemBinding;

public final class AiChatImageViewHolder extends RecyclerView.ViewHolder {
    public ChatItemBinding binding;

    public AiChatImageViewHolder(View view) {
        super(view);
    }
}
