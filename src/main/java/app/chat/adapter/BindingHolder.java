/*
 * RecyclerView holder whose RecordItemBinding is assigned by its creator after construction, so it
 * stays null until then.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.RecordItemBinding;

public final class BindingHolder extends RecyclerView.ViewHolder {

    public BindingHolder(View itemView) {
        super(itemView);
    }

    public RecordItemBinding binding;
}
