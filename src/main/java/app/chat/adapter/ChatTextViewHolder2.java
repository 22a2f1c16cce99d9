package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import device.DeviceManager;

/**
 * Row holder; binding is null until whoever creates the holder assigns it.
 */
public final class ChatTextViewHolder2 extends b2_2 {
    public DeviceManager binding;

    public ChatTextViewHolder2(View view) {
        super(view);
    }
}
