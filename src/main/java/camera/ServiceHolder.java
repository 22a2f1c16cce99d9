package camera;

/** The camera whose preview stream state is tracked. */
public interface ServiceHolder {
}
