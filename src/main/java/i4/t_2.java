package i4;

/** Builds a model loader from the loader factory. */
public interface t_2 {
    s_2 R(z_2 factory);
}
