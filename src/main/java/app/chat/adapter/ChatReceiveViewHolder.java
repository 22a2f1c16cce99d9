/*
 * Holds a received chat row and the TaskDispatcher binding that ChatListAdapter assigns after
 * inflating it.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.TaskDispatcher;

public final class ChatReceiveViewHolder extends RecyclerView.ViewHolder {
    public TaskDispatcher binding;

    public ChatReceiveViewHolder(View view) {
        super(view);
    }
}
