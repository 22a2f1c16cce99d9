/*
 * Recycled row holder for audio items, carrying an ItemAiChatImageBinding that the adapter sets
 * after creating it.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import device.ItemAiChatImageBinding;

public final class AudioItemViewHolder extends RecyclerView.ViewHolder {
    public ItemAiChatImageBinding binding;
    
    public AudioItemViewHolder(View view) {
        super(view);
    }
}
