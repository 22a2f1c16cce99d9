package app.ui.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.MultiRoleHolder;

/**
 * Banner page holder used by {@link HomeBannerAdapter} for {@code BannerData} items.
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder {
    /**
     * HomeBannerAdapter assigns this right after construction; its first view is this holder's
     * item view.
     */
    public MultiRoleHolder binding;
    public BannerViewHolder(@NonNull View itemView) { super(itemView); }
}
