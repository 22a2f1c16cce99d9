package futures;

/** Turns a finished value into the next asynchronous step (or its value). */
public interface AsyncTransform {
    Object apply(Object input);
}
