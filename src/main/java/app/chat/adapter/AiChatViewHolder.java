/*
 * Recycled chat row holder whose ChatItemBinding field is filled by the adapter after
 * construction.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.items.ChatItemBinding;

public final class AiChatViewHolder extends RecyclerView.ViewHolder {
    public ChatItemBinding binding;

    public AiChatViewHolder(View view) {
        super(view);
    }
}
