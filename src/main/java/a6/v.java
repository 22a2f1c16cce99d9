package a6;

/** A PES payload reader around the elementary-stream reader. */
public class v implements h0_2 {
    public final Object reader;

    public v(Object reader) {
        this.reader = reader;
    }
}
