/*
 * Row holder that ChatListAdapter fills with a FenveToHolder binding for role-1 text chat rows.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.holders.FenveToHolder;

public final class ChatSentViewHolder extends RecyclerView.ViewHolder {
    public FenveToHolder binding;

    public ChatSentViewHolder(View view) {
        super(view);
    }
}
