/*
 * Holds a row view plus a FenveToHolder binding, which stays null until the creator assigns it.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.holders.FenveToHolder;

public final class ChatSentTextViewHolder extends RecyclerView.ViewHolder {
    public FenveToHolder binding;

    public ChatSentTextViewHolder(View view) {
        super(view);
    }
}
