package app.image;

/** A buffered stream's array (buf) and how far back a reset may go (markLimit). */
public class TrackBuffer {
    public byte[] buf;
    public int markLimit;
}
