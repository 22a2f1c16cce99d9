package geometry;

import android.graphics.RectF;

public final class Rects {
    /**
     * Spans -1 to 1 on both axes: a 2-by-2 square centred on the origin.
     */
    public static final RectF DEFAULT_RECT = new RectF(-1f, -1f, 1f, 1f);

    private Rects() {
    }
}
