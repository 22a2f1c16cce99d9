package format;

/** Turns a value into the label shown for it. */
public interface LabelFormatter {
    String format(Object value);
}
