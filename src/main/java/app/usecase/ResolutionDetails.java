/*
 * Holds nothing: the constructor takes a size, a rectangle and an int and discards all three.
 */
package app.usecase;

import android.graphics.Rect;
import android.util.Size;

public class ResolutionDetails {
    public ResolutionDetails(Size p0, Rect p1, int p2) {}
}
