/*
 * Holds a row view and a ChatItemBinding that is set by the code that creates it.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.items.ChatItemBinding;

public final class ReceivedViewHolder extends RecyclerView.ViewHolder {
    public ChatItemBinding binding;

    public ReceivedViewHolder(View view) {
        super(view);
    }
}
