/*
 * One shared AppState, created at class load; all three fields alias it.
 */
package app.device;

public abstract class RepositoryHolder {
    public static final AppState repository = new AppState();
    public static final AppState instance = repository, INSTANCE = repository;
}
