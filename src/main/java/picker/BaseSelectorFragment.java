package picker;

import com.luck.picture.lib.entity.LocalMedia;

/** A media picker page: builds picked items, adds them to the selection and delivers it. */
public abstract class BaseSelectorFragment {
    public abstract LocalMedia buildLocalMedia(String path);

    /** Adds or removes media in the selection; 0 means it was added. */
    public abstract int addMedia(LocalMedia media, boolean remove);

    public abstract void dispatchResult();

    public abstract void cancelSelection();
}
