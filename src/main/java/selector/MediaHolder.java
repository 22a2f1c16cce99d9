package selector;

import selectorbase.MediaSelectorBase;

/** The system-picker flavour of the media picker. */
public abstract class MediaHolder extends MediaSelectorBase {
}
