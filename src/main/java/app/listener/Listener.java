package app.listener;

/** Marker of the multi-role callback objects (app.login.LoginManager) handed to listener registries. */
public interface Listener {
}
