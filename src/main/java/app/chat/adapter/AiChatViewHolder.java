package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.binding.ItemChatBinding;

/**
 * The binding field is null until the creator assigns it after construction.
 */
public final class AiChatViewHolder extends b2_2 {
    public ItemChatBinding binding;

    public AiChatViewHolder(View view) {
        super(view);
    }
}
