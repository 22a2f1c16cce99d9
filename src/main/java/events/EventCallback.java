package events;

/** Merged callback (R8): recorder stream set-up and release. */
public interface EventCallback {
    void initPcmOutputStream();

    void release();
}
