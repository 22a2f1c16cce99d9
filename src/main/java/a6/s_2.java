package a6;

/** The LATM audio elementary-stream reader. */
public class s_2 {
    public final String language;

    public s_2(String language) {
        this.language = language;
    }
}
