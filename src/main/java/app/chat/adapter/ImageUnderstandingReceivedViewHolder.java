/*
 * Holds a row view and an ItemDeviceAuthBinding for its child views, left null until the creator
 * sets it.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ItemDeviceAuthBinding;

public final class ImageUnderstandingReceivedViewHolder extends RecyclerView.ViewHolder {
    public ItemDeviceAuthBinding binding;

    public ImageUnderstandingReceivedViewHolder(View view) {
        super(view);
    }
}
