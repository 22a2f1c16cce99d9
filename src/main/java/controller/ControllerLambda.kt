package controller

import app.coroutine.ConstraintState
import app.coroutine.FlowSource
import app.coroutine.Scheduler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * The producer blocks of the constraint flows. Kind 0 (owner a Scheduler.Controller) sends the
 * controller's state each time it changes, until the flow's collector stops; kind 1 (owner a
 * FlowSource) runs that flow's block.
 */
class ControllerLambda(private val owner: Any?, continuation: Continuation<*>?, private val kind: Int) :
    suspend (ProducerScope<Any?>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Any?>) {
        if (kind == 0) {
            val controller = owner as Scheduler.Controller
            val listener: (ConstraintState) -> Unit = { scope.trySend(it) }
            controller.addListener(listener)
            scope.awaitClose { controller.removeListener(listener) }
        } else {
            (owner as FlowSource).collectTo(scope)
        }
    }
}
