/*
 * Feeds a banner carousel in one of two fixed modes. onCreateViewHolder inflates the same item
 * layout for both and wraps it in the holder class matching type. onBindView casts that holder
 * back, loads the item's image with Glide and attaches a click listener carrying the item and a
 * per-mode code.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.talvelia.audio.data.response.BannerData;
import com.talvelia.audio.data.response.VideoData;
import com.youth.banner.adapter.BannerAdapter;

import app.chat.adapter.ActionClickListener;
import app.dispatch2.MultiRoleHolder;

import java.util.List;

/**
 * Banner adapter that shows {@link BannerData} pages when {@code type} is 0 and
 * {@link VideoData} pages otherwise. Each page loads its image and opens it on click.
 */
public final class HomeBannerAdapter extends BannerAdapter {

    /**
     * Final, so the holder class built in onCreateViewHolder always matches the cast in
     * onBindView.
     */
    public final int type;
    /**
     * Passed straight to Glide.with, so it must be assigned before any page binds.
     */
    public FragmentActivity activity;
    public Object tag;
    public HomeBannerAdapter(int type, List data) {
        super(data);
        this.type = type;
    }

    /**
     * The item is read again through getData(pos), not taken from cur.
     */
    @Override public void onBindView(Object holder, Object cur, int pos, int pageSize) { switch (type) {
            case 0 -> {
                MultiRoleHolder h = ((BannerViewHolder) holder).binding;
                BannerData m = (BannerData) getData(pos);
                // The binding's second view shows the image and also takes the click.
                Glide.with(activity).load(m.getImage()).into((ShapeableImageView) h.second);
                ((ShapeableImageView) h.second).setOnClickListener(new ActionClickListener(this, 22, m));
            }
            default -> {
                MultiRoleHolder h = ((VideoViewHolder) holder).binding;
                // VideoData items go through the same image-and-click steps as banner items.
                VideoData m = (VideoData) getData(pos);
                Glide.with(activity).load(m.getImage()).into((ShapeableImageView) h.second);
                ((ShapeableImageView) h.second).setOnClickListener(new ActionClickListener(this, 23, m));
            }
    } }

    /**
     * Returns null for both modes; holders come from onCreateViewHolder instead.
     */
    @Override public Object onCreateHolder(ViewGroup p, int t) { return switch (type) { case 0 -> null; default -> null; }; }

    @NonNull
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return switch (type) {
            // The binding's first view is the root ConstraintLayout; binding is assigned before
            // the holder is yielded.
            case 0 -> { MultiRoleHolder b = MultiRoleHolder.inflateBannerItem(LayoutInflater.from(parent.getContext()), parent); BannerViewHolder h = new BannerViewHolder((ConstraintLayout) b.first); h.binding = b; yield h; }
            // Uses the same layout as mode 0, so only the holder class differs.
            default -> { MultiRoleHolder b = MultiRoleHolder.inflateBannerItem(LayoutInflater.from(parent.getContext()), parent); VideoViewHolder h = new VideoViewHolder((ConstraintLayout) b.first); h.binding = b; yield h; }
    }; }
}
