package app.font;

import android.graphics.Typeface;

/** Receives a loaded typeface. */
public interface TypefaceCallback {
    void onTypefaceReady(Typeface typeface);
}
