package a6;

/** The DTS audio elementary-stream reader. */
public class f_2 {
    public final String language;

    public f_2(String language) {
        this.language = language;
    }
}
