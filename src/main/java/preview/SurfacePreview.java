package preview;

/** A preview view with its surface implementation. */
public class SurfacePreview {
    public PreviewSurfaceImpl implementation;
}
