/*
 * Mutable zoom ratio, default 1; snapshot copies it, so later setZoomRatio calls leave the copy
 * unchanged.
 */
package zoom;

/** A zoom ratio. */
public class ZoomValue {
    public float ratio = 1f;

    public void setZoomRatio(float ratio) { this.ratio = ratio; }

    public static ZoomValue snapshot(ZoomValue value) {
        ZoomValue copy = new ZoomValue();
        copy.ratio = value.ratio;
        return copy;
    }
}
