package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// kotlinx.coroutines flows under the short names the written-out code uses; b is collect.

/** A flow: b(collector, completion) collects it. */
interface bh0 {
    fun b(collector: SuspendFunction, c: Continuation): Any?
}

interface yd1 : bh0

interface fr2 : bh0

interface oe2 : bh0

private suspend fun bh0.collectWith(collector: SuspendFunction) {
    suspendCoroutineUninterceptedOrReturn<Any?> { b(collector, it) }
}

/** A MutableSharedFlow: p is tryEmit and m collects it, which never returns. */
class v92(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow) : yd1 {
    private val flow = MutableSharedFlow<Any?>(replay, extraBufferCapacity, onBufferOverflow)

    fun p(value: Any?): Boolean = flow.tryEmit(value)

    override fun b(collector: SuspendFunction, c: Continuation): Any? = m(this, collector, c)

    companion object {
        @JvmStatic
        fun m(flow: v92, collector: SuspendFunction, c: Continuation): Any? =
            callSuspend(c) { flow.flow.collect { collector.invoke(it) } }
    }
}

/**
 * Emits transform(value) for each value of [flow]; a newer value cancels a transform still
 * running (mapLatest). Kind 2 is the only kind used.
 */
class sh0(private val flow: kg2, private val transform: SuspendFunction2, kind: Int) : bh0 {
    override fun b(collector: SuspendFunction, c: Continuation): Any? = callSuspend(c) {
        flow.collectLatest { value ->
            collector.invoke(suspendCoroutineUninterceptedOrReturn { transform.invoke(value, it) })
        }
    }
}

/** The transform of [sh0]: passes each value on unchanged. */
class pm(kind: Int, completion: Continuation?, captured: Any?) : SuspendFunction2 {
    override fun invoke(first: Any?, second: Any?): Any? = first
}

/** Passes each value to [downstream], counting it in [count]. */
class rm(private val downstream: SuspendFunction, private val count: Ref.IntRef) : SuspendFunction {
    override suspend fun invoke(obj: Any?) {
        count.element++
        downstream.invoke(obj)
    }
}

/** Flow operators. */
object ez2 {
    /** The values of [flow] without repeats in a row (distinctUntilChanged). */
    @JvmStatic
    fun v(flow: bh0): bh0 = object : bh0 {
        override fun b(collector: SuspendFunction, c: Continuation): Any? = callSuspend(c) {
            var last: Any? = Symbols.NULL
            flow.collectWith(object : SuspendFunction {
                override suspend fun invoke(obj: Any?) {
                    if (last === Symbols.NULL || last != obj) {
                        last = obj
                        collector.invoke(obj)
                    }
                }
            })
        }
    }
}

/** A channel flow: f(scope, completion) sends its values into scope (collectTo). */
interface bo {
    fun f(scope: qu1, c: Continuation): Any?
}

/** An operator flow: j(collector, completion) collects its upstream into collector. */
interface eo {
    fun j(collector: SuspendFunction, c: Continuation): Any?
}
