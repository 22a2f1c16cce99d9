/*
 * Recycled voice chat row holder whose FenveToHolder binding is assigned by the adapter after
 * construction.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.holders.FenveToHolder;

public final class ChatVoiceViewHolder extends RecyclerView.ViewHolder {
    public FenveToHolder binding;


    public ChatVoiceViewHolder(View view) {
        super(view);
    }
}
