package rcsp;

/** Marker of the RCSP (Jieli) callback objects. */
public interface RcspCallback {
}
