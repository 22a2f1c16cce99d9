package app.events;

import androidx.core.view.WindowInsetsCompat;

/** The window insets a view receives. */
public final class HolderRef {
    public final WindowInsetsCompat insets;
    public final HolderImpl impl;

    public HolderRef(WindowInsetsCompat insets) {
        this.insets = insets;
        this.impl = new HolderImpl(insets);
    }

    /** The bottom system-window inset in pixels. */
    public int bottomInset() {
        return insets.getSystemWindowInsetBottom();
    }
}
