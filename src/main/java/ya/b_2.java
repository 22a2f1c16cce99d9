package ya;

/** Permission groups the photo picker asks for. */
public final class b_2 {
    public static final String[] b = {"android.permission.CAMERA"};

    private b_2() {
    }
}
