package app.network;

/** Creates backend service instances. */
public class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();

    /** A service of the type; backend services are plain objects here, so none exist yet. */
    public Object create(Class type) {
        return null;
    }
}
