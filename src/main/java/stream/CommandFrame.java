package stream;

/** A source that can be released and carries a tag. */
public interface CommandFrame {
    void cleanup();

    Object getTag();
}
