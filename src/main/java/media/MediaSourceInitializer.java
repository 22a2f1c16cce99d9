package media;

/** Marker of objects that set a media extractor or retriever's source. */
public interface MediaSourceInitializer {
}
