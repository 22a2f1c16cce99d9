package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import device.CallTransDao;

/**
 * binding starts null and must be assigned after construction.
 */
public final class ChatTextViewHolder extends b2_2 {
    public CallTransDao binding;


    public ChatTextViewHolder(View view) {
        super(view);
    }
}
