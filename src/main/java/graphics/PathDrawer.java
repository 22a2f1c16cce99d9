package graphics;

import android.graphics.Path;
import android.graphics.PathMeasure;
import style.PathStyle;

/** Trims paths to a part of their length. */
public class PathDrawer {
    public static PathStyle style = new PathStyle();

    /** Keeps the part of the path from start to end (fractions of its length), shifted by offset. */
    public static void applyTrim(Path path, float start, float end, float offset) {
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        if (length == 0f || (start == 0f && end == 1f)) return;
        Path trimmed = new Path();
        float from = ((start + offset) % 1f) * length;
        float to = ((end + offset) % 1f) * length;
        if (from <= to) {
            measure.getSegment(from, to, trimmed, true);
        } else {
            measure.getSegment(from, length, trimmed, true);
            measure.getSegment(0f, to, trimmed, true);
        }
        path.set(trimmed);
    }
}
