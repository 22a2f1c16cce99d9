package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import device.ItemAiChatImageBinding;

/**
 * binding stays null until the holder's creator assigns it.
 */
public final class AudioItemViewHolder extends b2_2 {
    public ItemAiChatImageBinding binding;
    
    public AudioItemViewHolder(View view) {
        super(view);
    }
}
