package app.coroutine

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

/**
 * The work constraints' flows. Kind 0 combines the flows in source (an array): each time one emits, the
 * latest states of all go through SuspendCollectLambda (the first unmet one). Kind 1 is a callback flow:
 * source is its block, run in a producer whose channel the collector drains (collectInto).
 */
class FlowSource(private val kind: Int, private val source: Any?) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (kind == 0) {
            combineTransform((source as Array<Flow<ConstraintState>>).asList()) { SuspendCollectLambda(this, it) }
                .collect(collector)
        } else {
            coroutineScope { collectInto(this, collector, this@FlowSource) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun collectTo(scope: ProducerScope<Any?>) {
        (source as suspend (ProducerScope<Any?>) -> Unit)(scope)
    }
}
