package r5;

/** A media reader's output: gives the track of an id and track type. */
public interface l_2 {
    v track(int id, int type);
}
