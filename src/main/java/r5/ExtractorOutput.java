package r5;

/** Receives the tracks a media reader finds. */
public interface ExtractorOutput {
}
