/*
 * Emits the first constraint state that is not MET, or MET.
 */
package app.coroutine

suspend fun SuspendCollectLambda(flow: kotlinx.coroutines.flow.FlowCollector<Any?>, args: Array<ConstraintState>) {
    flow.emit(args.firstOrNull { it != ConstraintState.MET } ?: ConstraintState.MET)
}
