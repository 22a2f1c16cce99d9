package consumer;

/** Marker of objects that take decoded bitmaps. */
public interface BitmapConsumer {
}
