package a6;

/** The H.263 video elementary-stream reader. */
public class m_2 {
    public final Object formats;

    public m_2(Object formats) {
        this.formats = formats;
    }
}
