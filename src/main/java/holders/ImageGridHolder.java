package holders;

import android.view.View;

import config.SelectorState;

/** A picture cell of the picker grid. */
public class ImageGridHolder extends GridHolder {
    public ImageGridHolder(View itemView, SelectorState config) {
        super(itemView);
        this.config = config;
    }
}
