package k0;

/** How a preview is drawn: on a SurfaceView (performance) or a TextureView (compatible). */
public enum g_2 {
    PERFORMANCE, COMPATIBLE
}
