package app.voice;

/** Checked HTTP header names and values, alternating: name at even indexes, its value after it. */
public final class HeaderList {
    public final String[] namesAndValues;

    public HeaderList(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }
}
