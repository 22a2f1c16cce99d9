package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.core.DeviceInfoDao;

/**
 * Row holder; binding starts null and must be assigned by the creator before binding.
 */
public final class ProductGuideViewHolder extends b2_2 {
    public DeviceInfoDao binding;

    public ProductGuideViewHolder(View view) {
        super(view);
    }
}
