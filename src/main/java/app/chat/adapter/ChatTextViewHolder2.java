/*
 * Holds a row view and a DeviceManager binding that is assigned after the holder is created.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import device.DeviceManager;

public final class ChatTextViewHolder2 extends RecyclerView.ViewHolder {
    public DeviceManager binding;

    public ChatTextViewHolder2(View view) {
        super(view);
    }
}
