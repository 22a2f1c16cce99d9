package resource;

/** A data load request (the key of what is loaded and cached). */
public interface DataRequest {
}
