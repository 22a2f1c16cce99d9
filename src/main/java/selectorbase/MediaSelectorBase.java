package selectorbase;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/** A media picker screen: builds picked items, keeps the selection and hands it back. */
public abstract class MediaSelectorBase {
    /** The picker's selection. */
    public static class Config {
        public final ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    }

    public final Config config = new Config();

    public LocalMedia createMedia(String path) {
        LocalMedia media = LocalMedia.create();
        media.setPath(path);
        return media;
    }

    /** Closes the picker with nothing delivered. */
    public abstract void closeSelector();

    /** Hands config.selectedMedia to whoever opened the picker. */
    public abstract void deliverResult();
}
