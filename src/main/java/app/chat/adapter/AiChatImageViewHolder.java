package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.binding.ItemChatBinding;

/**
 * The binding field starts null and must be set after construction.
 */
public final class AiChatImageViewHolder extends b2_2 {
    public ItemChatBinding binding;

    public AiChatImageViewHolder(View view) {
        super(view);
    }
}
