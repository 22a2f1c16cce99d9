package p0;

/** Marks the surface a texture view hands out. */
public class k_2 {
}
