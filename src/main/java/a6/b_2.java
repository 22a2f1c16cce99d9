package a6;

/** The AC-3 (kind 0) / AC-4 (kind 1) elementary-stream reader. */
public class b_2 {
    public final String language;
    public final int kind;

    public b_2(String language, int kind) {
        this.language = language;
        this.kind = kind;
    }
}
