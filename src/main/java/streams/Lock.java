package streams;

/** The preview implementation a stream-state observer is bound to. */
public interface Lock {
}
