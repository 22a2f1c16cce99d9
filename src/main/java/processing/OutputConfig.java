package processing;

/** How one output is oriented relative to the sensor. */
public class OutputConfig {
    public int rotationDegrees;
    public boolean mirroring;
}
