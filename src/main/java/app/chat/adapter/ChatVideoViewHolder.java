/*
 * Holds a row view together with an ItemLogFileBinding that the creating code sets afterwards.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.items.ItemLogFileBinding;

public final class ChatVideoViewHolder extends RecyclerView.ViewHolder {
    public ItemLogFileBinding binding;

    public ChatVideoViewHolder(View view) {
        super(view);
    }
}
