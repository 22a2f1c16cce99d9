/*
 * Holds a row view with a DeviceInfoDao binding that callers set after construction.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DeviceInfoDao;

public final class ProductGuideViewHolder extends RecyclerView.ViewHolder {
    public DeviceInfoDao binding;

    public ProductGuideViewHolder(View view) {
        super(view);
    }
}
