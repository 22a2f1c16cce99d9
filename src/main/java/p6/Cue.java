package p6;

/** One piece of timed text; EMPTY means nothing is shown. */
public class Cue {
    public static final Cue EMPTY = new Cue(null);

    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
