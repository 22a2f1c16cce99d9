package app.usecase;

/** An acquired camera image. */
public class ImageFrame {
}
