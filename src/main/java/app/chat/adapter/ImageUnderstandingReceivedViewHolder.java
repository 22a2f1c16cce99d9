package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.bindings.ItemDeviceAuthBinding;

/**
 * Row holder; binding starts null until the creator assigns it.
 */
public final class ImageUnderstandingReceivedViewHolder extends b2_2 {
    public ItemDeviceAuthBinding binding;

    public ImageUnderstandingReceivedViewHolder(View view) {
        super(view);
    }
}
