package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.items.ItemLogFileBinding;

/**
 * Row holder; the constructor leaves binding null, so the creator sets it.
 */
public final class ChatVideoViewHolder extends b2_2 {
    public ItemLogFileBinding binding;

    public ChatVideoViewHolder(View view) {
        super(view);
    }
}
