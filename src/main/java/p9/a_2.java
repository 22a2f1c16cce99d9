package p9;

/** An activity of the manifest: a = supportsPictureInPicture. */
public class a_2 {
    public boolean a;
}
