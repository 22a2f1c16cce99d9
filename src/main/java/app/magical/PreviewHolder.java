/*
 * A RecyclerView page of a picture preview: create inflates the given layout, bind loads the
 * media's available path into photoView through Glide, and release clears that Glide load; the
 * attach and detach hooks do nothing.
 */
package app.magical;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvelia.audio.R;

import app.net.CallbackDispatcher;

/** A page of the in-app picture preview: it shows the media's picture in photoView. */
public class PreviewHolder extends RecyclerView.ViewHolder {
    public final ImageView photoView;
    public CallbackDispatcher callbackDispatcher;

    public PreviewHolder(View itemView) {
        super(itemView);
        // photoView is null when the layout has no preview_image view, which is why bind and
        // release check it first.
        photoView = itemView.findViewById(R.id.preview_image);
    }

    public static PreviewHolder create(ViewGroup parent, int viewType, int layoutId) {
        // attachToRoot is false, since RecyclerView attaches item views itself.
        return new PreviewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public void bind(LocalMedia media, int position) {
        if (media != null && photoView != null) {
            Glide.with(photoView).load(media.getAvailablePath()).into(photoView);
        }
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    public void release() {
        if (photoView != null) {
            Glide.with(photoView).clear(photoView);
        }
    }
}
