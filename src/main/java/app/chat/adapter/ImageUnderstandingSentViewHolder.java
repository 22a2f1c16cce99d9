/*
 * Row holder that ChatListAdapter builds for role-1 image-understanding rows and then fills with
 * their ItemDeviceAuthBinding.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ItemDeviceAuthBinding;

public final class ImageUnderstandingSentViewHolder extends RecyclerView.ViewHolder {
    public ItemDeviceAuthBinding binding;

    public ImageUnderstandingSentViewHolder(View view) {
        super(view);
    }
}
