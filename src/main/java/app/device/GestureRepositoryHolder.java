package app.device;

/** The one gesture repository of the app. */
public final class GestureRepositoryHolder {
    public static final GestureRepository instance = new GestureRepository();

    private GestureRepositoryHolder() {
    }
}
