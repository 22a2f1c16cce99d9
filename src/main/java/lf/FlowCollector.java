package lf;

import kotlin.coroutines.Continuation;

/** Collects the values a flow emits. */
public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
