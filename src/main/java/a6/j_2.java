package a6;

/** The H.262 video elementary-stream reader. */
public class j_2 {
    public final Object formats;

    public j_2(Object formats) {
        this.formats = formats;
    }
}
