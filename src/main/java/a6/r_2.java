package a6;

/** The H.265 video elementary-stream reader. */
public class r_2 {
    public final Object formats;

    public r_2(Object formats) {
        this.formats = formats;
    }
}
