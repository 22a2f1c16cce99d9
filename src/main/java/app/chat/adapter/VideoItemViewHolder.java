package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.binding.ItemDeviceBinding;

/**
 * binding is null until assigned after the holder is constructed.
 */
public final class VideoItemViewHolder extends b2_2 {
    public ItemDeviceBinding binding;


    public VideoItemViewHolder(View view) {
        super(view);
    }
}
