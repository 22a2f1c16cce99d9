package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.items.ChatItemBinding;

/**
 * Row holder; the constructor leaves binding null for the creator to set.
 */
public final class VideoViewHolder extends b2_2 {
    public ChatItemBinding binding;

    public VideoViewHolder(View view) {
        super(view);
    }
}
