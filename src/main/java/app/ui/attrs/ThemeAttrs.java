package app.ui.attrs;

/** Told whether the permissions it asked for were granted. */
public interface ThemeAttrs {
    void onPermissionDenied(String[] permissions);

    void onPermissionGranted();
}
