/*
 * Plays a single video with the Jzvd player. initialize reads video_title and video_url from the
 * intent and starts playback at once. onPause releases every player, and a back press goes to the
 * player first.
 */
package com.talvelia.audio.ui;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.VideoItemBinding;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

public class ProductVideoDetailsActivity extends BaseActivity<VideoItemBinding> {

    @Override
    public final void onBackPressed() {
        // A true result means the player used the press itself, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Releasing on pause stops playback when the screen is left; playback starts only in
        // initialize, so a later resume does not restart it.
        Jzvd.releaseAllVideos();
    }

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_product_video_details, null, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        JzvdStd videoPlayer = (JzvdStd) ViewBindings.findChildViewById(view, R.id.view_video);
        if (videoPlayer == null) {
            String resourceName = view.getResources().getResourceName(R.id.view_video);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new VideoItemBinding(layout, videoPlayer);
    }

    @Override
    public final void initData() {
    }


    @Override
    public final void initialize() {
        String name = getIntent().getStringExtra("video_title");
        // Missing extras pass null into the data source; the title serves only as its label.
        JZDataSource source = new JZDataSource(getIntent().getStringExtra("video_url"), name);
        binding.videoPlayer.setUp(source, 0, JZMediaSystem.class);
        binding.videoPlayer.startVideo();
    }

    @Override
    public final void bindListeners() {
    }
}
