package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.items.ChatItemBinding;

/**
 * Row holder; binding must be assigned after construction, before binding data.
 */
public final class ReceivedViewHolder extends b2_2 {
    public ChatItemBinding binding;

    public ReceivedViewHolder(View view) {
        super(view);
    }
}
