package provider;

/** Marker of objects that provide decoded resources. */
public interface ResourceProvider {
}
