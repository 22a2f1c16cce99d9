package core;

/** Told when the display rotation changes. */
public interface RotationObserver {
    void onRotationUpdate(RotationUpdate update);
}
