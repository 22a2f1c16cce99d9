/*
 * RecyclerView holder for call-translation rows; ChatAdapter assigns its CallTransBinding right
 * after creating it.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CallTransBinding;

public final class CallTransHolder extends RecyclerView.ViewHolder {

    public CallTransHolder(View itemView) {
        super(itemView);
    }

    public CallTransBinding binding;
}
