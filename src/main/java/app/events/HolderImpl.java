package app.events;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import graphics.InsetValues;

/** Reads the insets of given types (WindowInsetsCompat.Type masks) from window insets. */
public final class HolderImpl {
    public final WindowInsetsCompat insets;

    public HolderImpl(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public InsetValues getInsets(int typeMask) {
        Insets value = insets.getInsets(typeMask);
        return new InsetValues(value.left, value.top, value.right, value.bottom);
    }
}
