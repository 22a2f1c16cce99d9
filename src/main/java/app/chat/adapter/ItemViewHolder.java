package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.dispatch2.TaskDispatcher;

/**
 * binding starts null and must be set by whoever creates the holder.
 */
public final class ItemViewHolder extends b2_2 {
    public TaskDispatcher binding;


    public ItemViewHolder(View view) {
        super(view);
    }
}
