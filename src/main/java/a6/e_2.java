/*
 * Holds the two settings an ADTS stream reader is built with, both fixed at construction.
 */
package a6;

/** The ADTS (AAC) elementary-stream reader. */
public class e_2 {
    public final boolean exposeId3;
    public final String language;

    public e_2(boolean exposeId3, String language) {
        this.exposeId3 = exposeId3;
        this.language = language;
    }
}
