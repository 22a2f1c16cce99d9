package app.model;

/** What the earphone reports before a firmware transfer: the offset to resume from. */
public final class FileHeader {
    public int offset;
}
