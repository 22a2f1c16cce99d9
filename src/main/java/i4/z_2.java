package i4;

/** The registry loader factories build their loaders from. */
public class z_2 {
}
