package z2;

/** The operation failed with throwable. */
public class MediaEvent extends Operation.State {
    public final Throwable throwable;

    public MediaEvent(Throwable throwable) {
        this.throwable = throwable;
    }
}
