package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.holder.ViewTriple;

/**
 * binding is null until onCreateViewHolder assigns it, right after construction.
 */
public final class CountryCodeViewHolder extends b2_2 {
    public ViewTriple binding;

    public CountryCodeViewHolder(View view) {
        super(view);
    }
}
