package m8;

import java.util.concurrent.Future;

/** A pending result. */
public interface a_2 extends Future {
}
