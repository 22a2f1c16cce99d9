package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.connect.FenveToHolder;

/**
 * binding is null until the holder's creator assigns it.
 */
public final class ChatVoiceViewHolder extends b2_2 {
    public FenveToHolder binding;


    public ChatVoiceViewHolder(View view) {
        super(view);
    }
}
