package app.usecase;

/** An acquired camera image. */
public class ImageFrame {
    public final android.media.Image image;

    public ImageFrame(android.media.Image image) {
        this.image = image;
    }
}
