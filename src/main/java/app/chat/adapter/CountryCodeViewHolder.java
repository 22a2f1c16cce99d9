/*
 * Row holder for the country code list, keeping the root layout and its two text views as a
 * ViewTriple.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.ViewTriple;

public final class CountryCodeViewHolder extends RecyclerView.ViewHolder {
    public ViewTriple binding;

    public CountryCodeViewHolder(View view) {
        super(view);
    }
}
