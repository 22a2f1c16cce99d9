package sa;

/** The measured size of a picked image or video. */
public class MediaSize {
    public int width;
    public int height;
}
