/*
 * Combines flows for one work spec: each scheduler controller whose matches(spec) is true is
 * wrapped in its own FlowSource, all of them go into one outer FlowSource, and the result is
 * collected into a TaggedHandler built from the listener and spec. collectInto runs a block as a
 * buffered producer in the given scope and emits every element it sends.
 */
package app.coroutine

import androidx.work.impl.model.WorkSpec
import controller.ControllerLambda
import ec.TaggedHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlin.coroutines.EmptyCoroutineContext

suspend fun WorkerSuspendLambda(scheduler: Scheduler, spec: WorkSpec, owner: ConstraintListener) {
    (
        FlowSource(0,
            scheduler.controllers
                .filter { it.matches(spec) }
                .map { FlowSource(1, ControllerLambda(it, null, 0)) }
                .toList()
                .toTypedArray<Flow<Any?>>()
        )
    ).distinctUntilChanged()
        .collect(
            TaggedHandler(owner, 6, spec)
        )
}

suspend fun collectInto(scope: CoroutineScope, flow: FlowCollector<Any?>, handler: FlowSource) {
    val block = ControllerLambda(handler, null, 1)
    val producer = scope.produce(EmptyCoroutineContext, Channel.BUFFERED, block)
    flow.emitAll(producer)
}

suspend fun notImplemented() {
    throw IllegalStateException("Not implemented")
}
