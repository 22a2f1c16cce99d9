package app.buffer;

/** The result slot of a data read: status of the last read (4 = nothing read). */
public final class BufferHolder {
    public int status;
}
