package app.bridge;

/** Builds the request object for raw data (R8-merged app interface). */
public interface PendingRequest {
    Object create(byte[] data);
}
