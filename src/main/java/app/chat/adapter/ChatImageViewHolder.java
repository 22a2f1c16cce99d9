package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.core.TaggedHandler;

/**
 * Row holder; binding stays null until the creator assigns it.
 */
public final class ChatImageViewHolder extends b2_2 {
    public TaggedHandler binding;

    public ChatImageViewHolder(View view) {
        super(view);
    }
}
