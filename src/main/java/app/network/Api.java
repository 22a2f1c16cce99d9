package app.network;

/** The analytics backend's endpoints. */
public interface Api {
}
