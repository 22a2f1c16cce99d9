package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.holders.FenveToHolder;

/**
 * Sent text chat holder; ChatListAdapter assigns binding right after construction.
 */
public final class ChatSentViewHolder extends b2_2 {
    public FenveToHolder binding;

    public ChatSentViewHolder(View view) {
        super(view);
    }
}
