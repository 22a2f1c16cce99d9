package loader;

/** Marker of model loader factories (DeviceModel2.buildLoader). */
public interface ModelLoaderFactory {
}
