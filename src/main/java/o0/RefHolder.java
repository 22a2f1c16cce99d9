package o0;

import java.util.concurrent.atomic.AtomicReference;

/** The second of a pair of references. */
public class RefHolder {
    public final AtomicReference<Object> ref = new AtomicReference<>();
}
