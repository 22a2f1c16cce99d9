package app.coroutine

suspend fun SuspendCollectLambda(flow: lf.e_2<Any?>, args: Array<HistoryDeviceAdapter>) {
    // Emits the first element not equal to FallbackState. Emits FallbackState itself when args is
    // empty or contains only FallbackState.
    flow.n(args.firstOrNull { it != FallbackState } ?: FallbackState)
}
