package futures;

/** Results that are already there. */
public final class CompletedFuture {
    public static final ChainedFuture NULL_RESULT = ChainedFuture.of(null);

    private CompletedFuture() {
    }
}
