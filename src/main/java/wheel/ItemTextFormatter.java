package wheel;

/** Formats a wheel item for display. */
public interface ItemTextFormatter {
    String formatHour(Object value);
}
