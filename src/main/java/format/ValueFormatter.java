package format;

/** Marker of objects that format values for display. */
public interface ValueFormatter {
}
