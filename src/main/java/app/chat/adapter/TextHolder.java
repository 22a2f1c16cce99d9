/*
 * RecyclerView holder carrying an ItemDeviceAuthBinding, which is assigned by its creator after
 * construction and is null until set.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ItemDeviceAuthBinding;

public final class TextHolder extends RecyclerView.ViewHolder {

    public TextHolder(View itemView) {
        super(itemView);
    }

    public ItemDeviceAuthBinding binding;
}
