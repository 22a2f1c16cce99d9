package style;

/** How trimmed paths are drawn. */
public class PathStyle {
}
