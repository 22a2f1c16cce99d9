package result;

/** A work result asking for the work to run again later. */
public final class RetryResult {
}
