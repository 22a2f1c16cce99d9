package lf;

/** Collects the values a flow emits: kotlinx's FlowCollector, emit(Object, Continuation). */
public interface FlowCollector extends kotlinx.coroutines.flow.FlowCollector<Object> {
}
