package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.items.ChatItemBinding;

/**
 * Row holder; binding is null until the creator assigns it.
 */
public final class DeviceViewHolder extends b2_2 {
    public ChatItemBinding binding;

    public DeviceViewHolder(View view) {
        super(view);
    }
}
