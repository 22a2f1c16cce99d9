/*
 * Pairs a ConstraintLayout root with one JzvdStd video player view; it only stores them, and
 * getRoot returns the root.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.JzvdStd;
import androidx.viewbinding.ViewBinding;

public final class VideoItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final JzvdStd videoPlayer;

    /**
     * Neither view is configured here.
     */
    public VideoItemBinding(ConstraintLayout rootView,
                               JzvdStd videoPlayer) {
        this.rootView = rootView;
        this.videoPlayer = videoPlayer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
