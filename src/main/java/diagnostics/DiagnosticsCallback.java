package diagnostics;

/** Marker of the profile installer's diagnostic/result receivers (ProfileInstallerAdapter's E and A). */
public interface DiagnosticsCallback {
}
