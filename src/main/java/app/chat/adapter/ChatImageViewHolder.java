/*
 * Holds one RecyclerView row view and a TaggedHandler binding that the creator assigns after
 * construction.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ec.TaggedHandler;

public final class ChatImageViewHolder extends RecyclerView.ViewHolder {
    public TaggedHandler binding;

    public ChatImageViewHolder(View view) {
        super(view);
    }
}
