/*
 * Recycled row holder whose TaskDispatcher binding field is assigned by the adapter after
 * construction.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.TaskDispatcher;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public TaskDispatcher binding;


    public ItemViewHolder(View view) {
        super(view);
    }
}
