/*
 * Recycled row holder for video items, carrying an ItemDeviceBinding that the adapter assigns
 * after construction.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemDeviceBinding;

public final class VideoItemViewHolder extends RecyclerView.ViewHolder {
    public ItemDeviceBinding binding;


    public VideoItemViewHolder(View view) {
        super(view);
    }
}
