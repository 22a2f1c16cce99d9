package a6;

/** Reads the payload of one transport-stream elementary stream. */
public interface h0_2 {
}
