package holders;

import android.view.View;

import config.SelectorState;

/** A video (isVideo 1) or audio (0) cell of the picker grid. */
public class GridMediaHolder extends GridHolder {
    public final int isVideo;

    public GridMediaHolder(View itemView, SelectorState config, int isVideo) {
        super(itemView);
        this.config = config;
        this.isVideo = isVideo;
    }
}
