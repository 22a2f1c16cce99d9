package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.dispatch2.TaskDispatcher;

/**
 * Received text chat holder; ChatListAdapter sets binding right after construction.
 */
public final class ChatReceiveViewHolder extends b2_2 {
    public TaskDispatcher binding;

    public ChatReceiveViewHolder(View view) {
        super(view);
    }
}
