package p0;

/** Attaches the completer of a pending result; returns a label for it. */
public interface i {
    Object o(h completer);
}
