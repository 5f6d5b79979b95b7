package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// kotlinx.coroutines flows for written-out code, whose collect takes its continuation.

/** A flow: collect(collector, completion) collects it. */
interface SuspendFlow {
    fun collect(collector: SuspendFunction, c: Continuation): Any?
}

/** A SharedFlow. */
interface SharedSuspendFlow : SuspendFlow

/** The input-method events a text field sends to its host. */
interface InputEventFlow : SuspendFlow

/** Float values a FloatModel receives. */
interface FloatValueFlow : SuspendFlow

/** A MutableSharedFlow; collecting it never returns. */
class MutableSharedSuspendFlow(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow) : SharedSuspendFlow {
    private val flow = MutableSharedFlow<Any?>(replay, extraBufferCapacity, onBufferOverflow)

    /**
     * This never suspends. False means the value was not taken, which a DROP overflow policy never
     * reports.
     */
    fun tryEmit(value: Any?): Boolean = flow.tryEmit(value)

    override fun collect(collector: SuspendFunction, c: Continuation): Any? = collect(this, collector, c)

    companion object {
        @JvmStatic
        fun collect(flow: MutableSharedSuspendFlow, collector: SuspendFunction, c: Continuation): Any? =
            callSuspend(c) { flow.flow.collect { collector.invoke(it) } }
    }
}

/**
 * Emits transform(value) for each value of [flow]; a newer value cancels a transform still
 * running (mapLatest). Kind 2 is the only kind used.
 */
class MapLatestFlow(private val flow: StateFlow<*>, private val transform: SuspendFunction2, kind: Int) : SuspendFlow {
    override fun collect(collector: SuspendFunction, c: Continuation): Any? = callSuspend(c) {
        // collectLatest cancels the block for the previous value when a new one arrives, so
        // collector may never see a slow transform's result.
        flow.collectLatest { value ->
            collector.invoke(suspendCoroutineUninterceptedOrReturn { transform.invoke(value, it) })
        }
    }
}

/** The transform of [MapLatestFlow]: passes each value on unchanged. */
class PassThroughTransform(kind: Int, completion: Continuation?, captured: Any?) : SuspendFunction2 {
    /**
     * Gives first at once and never suspends, so the continuation is not resumed.
     */
    override fun invoke(first: Any?, second: Any?): Any? = first
}

/** Passes each value to [downstream], counting it in [count]. */
class CountingCollector(private val downstream: SuspendFunction, private val count: Ref.IntRef) : SuspendFunction {
    override suspend fun invoke(obj: Any?) {
        // The value is counted before the hand-off, so it is still counted if downstream throws.
        count.element++
        downstream.invoke(obj)
    }
}

/** A channel flow: collectTo(scope, completion) sends its values into scope. */
interface ChannelFlow {
    fun collectTo(scope: ProducerScope<Any?>, c: Continuation): Any?
}

/** An operator flow: flowCollect(collector, completion) collects its upstream into collector. */
interface ChannelFlowOperator {
    fun flowCollect(collector: SuspendFunction, c: Continuation): Any?
}
