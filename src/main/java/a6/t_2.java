package a6;

/** The MPEG audio elementary-stream reader. */
public class t_2 {
    public final String language;

    public t_2(String language) {
        this.language = language;
    }
}
