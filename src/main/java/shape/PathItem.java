package shape;

/** A trimmed path: start and end in percent, offset in degrees; hidden items are not drawn. */
public class PathItem {
    public boolean hidden;
    public Float start = 0f;
    public Float end = 100f;
    public Float offset = 0f;
}
