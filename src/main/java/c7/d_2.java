package c7;

/** The manifest's application entry: a = requestLegacyExternalStorage. */
public class d_2 {
    public boolean a;
}
