package app.ui.attrs;

/** Asks for permissions (request) and goes on once they are granted (proceed). */
public interface PermissionHost {
    void proceed();

    void request(String[] permissions);
}
