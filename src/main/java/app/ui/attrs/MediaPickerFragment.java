package app.ui.attrs;

import picker.BaseSelectorFragment;

/** The system-picker page of the media picker. */
public abstract class MediaPickerFragment extends BaseSelectorFragment {
}
