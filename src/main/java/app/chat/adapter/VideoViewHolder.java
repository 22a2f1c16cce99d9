/*
 * Pairs a row view with a ChatItemBinding field that is assigned after the holder is built.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.items.ChatItemBinding;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public ChatItemBinding binding;

    public VideoViewHolder(View view) {
        super(view);
    }
}
