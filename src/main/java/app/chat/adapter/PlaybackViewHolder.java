/*
 * Holds a row view and a ChatItemBinding that the creator assigns after construction.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.items.ChatItemBinding;

public final class PlaybackViewHolder extends RecyclerView.ViewHolder {
    public ChatItemBinding binding;

    public PlaybackViewHolder(View view) {
        super(view);
    }
}
