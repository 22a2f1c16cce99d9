package processing;

/** An output that follows the display rotation. */
public interface RotationTarget {
    void setRotation(int degrees, int flag);
}
