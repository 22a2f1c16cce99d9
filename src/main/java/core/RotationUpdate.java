/*
 * Carries a display rotation, in degrees, to RotationObserver.onRotationUpdate.
 */
package core;

public final class RotationUpdate {
    public final int rotationDegrees;

    public RotationUpdate(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }
}
