/*
 * Recycled text chat row holder whose CallTransDao binding is assigned by the adapter after
 * construction.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import device.CallTransDao;

public final class ChatTextViewHolder extends RecyclerView.ViewHolder {
    public CallTransDao binding;


    public ChatTextViewHolder(View view) {
        super(view);
    }
}
