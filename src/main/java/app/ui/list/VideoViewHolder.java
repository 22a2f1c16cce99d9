package app.ui.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.MultiRoleHolder;

/**
 * Video page holder used by {@link HomeBannerAdapter} for {@code VideoData} items.
 */
public final class VideoViewHolder extends RecyclerView.ViewHolder {
    /**
     * HomeBannerAdapter assigns this right after construction, for type values other than 0.
     */
    public MultiRoleHolder binding;
    public VideoViewHolder(@NonNull View itemView) { super(itemView); }
}
