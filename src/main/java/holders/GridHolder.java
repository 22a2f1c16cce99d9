/*
 * A RecyclerView cell that, on bind, loads the media's available path into its ivPicture image
 * with Glide; subclasses only add construction-time state such as config.
 */
package holders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvelia.audio.R;

import config.SelectorState;
import eventbus.DelegatingCallback;

/** A cell of the in-app picture picker's grid: it shows the media's picture. */
public class GridHolder extends RecyclerView.ViewHolder {
    public SelectorState config;
    public DelegatingCallback listener;

    public GridHolder(View itemView) {
        super(itemView);
    }

    public void bind(LocalMedia media, int position) {
        ImageView picture = itemView.findViewById(R.id.ivPicture);
        // Layouts without an ivPicture view get no picture rather than a crash.
        if (picture != null) {
            Glide.with(picture).load(media.getAvailablePath()).into(picture);
        }
    }
}
