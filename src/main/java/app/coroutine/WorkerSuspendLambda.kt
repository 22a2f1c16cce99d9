package app.coroutine

import androidx.work.impl.model.WorkSpec
import controller.ControllerLambda
import app.core.TaggedHandler
import hf.r_2
import hf.t_2
import app.util.AppUtils

/**
 * Only controllers whose matches(spec) is true contribute a source, and they keep their order in
 * scheduler.controllers. With none, the array is empty.
 */
suspend fun WorkerSuspendLambda(scheduler: Scheduler, spec: WorkSpec, owner: DeviceModel) {
    lf.c_2(
        FlowSource(0,
            scheduler.controllers
                .filter { it.matches(spec) }
                .map { FlowSource(1, ControllerLambda(it, null, 0)) }
                .toList()
                .toTypedArray<lf.d_2>()
        )
    )
        .a(
            TaggedHandler(owner, 6, spec)
        )
}

suspend fun collectInto(scope: r_2, flow: lf.e_2<Any?>, handler: FlowSource) {
    val block = ControllerLambda(handler, null, 1)
    val channel = AppUtils.createChannel(-2, 1, 4)
    val context = t_2.i(scope, re.j_2.a)
    val producer = kf.p_2(context, channel)
    producer.S(3, producer, block)
    com.bumptech.glide.e_2.k(flow, producer, true)
}

/**
 * Always throws IllegalStateException.
 */
suspend fun notImplemented() {
    throw IllegalStateException("Not implemented")
}
