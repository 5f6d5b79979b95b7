package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// kotlinx flows, jobs and channels for written-out code that passes its continuation itself.

/** A kotlinx flow with a collect that takes its continuation. */
class ValueFlow(private val flow: Flow<Any?>) : Flow<Any?> by flow, SuspendFlow {
    /** The flow without its first [count] values. */
    fun drop(count: Int): ValueFlow = ValueFlow(flow.drop(count))

    /**
     * Runs the collection as a coroutine on completion; it gives COROUTINE_SUSPENDED when it
     * suspends, else its result.
     */
    override fun collect(collector: SuspendFunction, completion: Continuation): Any? =
        (suspend { flow.collect { collector(it) } }).startCoroutineUninterceptedOrReturn(completion)
}

object FlowTerminals {
    /** The flow's first value. */
    @JvmStatic
    fun first(flow: Flow<Any?>, completion: Continuation): Any? =
        (suspend { flow.first() }).startCoroutineUninterceptedOrReturn(completion)
}

object FlowOperators {
    /** Runs [action], a suspend (value) lambda, on each value, cancelling the run of a value a newer one overtakes. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun collectLatest(flow: Flow<Any?>, action: Any?, completion: Continuation): Any? =
        (suspend { flow.collectLatest(action as suspend (Any?) -> Unit) }).startCoroutineUninterceptedOrReturn(completion)

    /** The values of [flow] without repeats in a row (distinctUntilChanged). */
    @JvmStatic
    fun distinctUntilChanged(flow: SuspendFlow): SuspendFlow = object : SuspendFlow {
        override fun collect(collector: SuspendFunction, c: Continuation): Any? = callSuspend(c) {
            // A private marker rather than null, so a null first value is still emitted and then
            // compared.
            var last: Any? = Symbols.NULL
            flow.collectWith(object : SuspendFunction {
                override suspend fun invoke(obj: Any?) {
                    // Compared with equals, so equal but distinct objects count as repeats and are
                    // dropped.
                    if (last === Symbols.NULL || last != obj) {
                        last = obj
                        collector.invoke(obj)
                    }
                }
            })
        }
    }

    private suspend fun SuspendFlow.collectWith(collector: SuspendFunction) {
        // Hands this coroutine's continuation to the written-out collect and returns its result,
        // or suspends.
        suspendCoroutineUninterceptedOrReturn<Any?> { collect(collector, it) }
    }
}

object JobSupport {
    /** Cancels [job] with [cause] and waits until it has finished. */
    @JvmStatic
    fun cancelAndWait(job: Job, cause: CancellationException?, completion: Continuation): Any? =
        (suspend { job.cancel(cause); job.join() }).startCoroutineUninterceptedOrReturn(completion)
}

/** A channel of signals that written-out code waits on. */
class SignalChannel(private val channel: kotlinx.coroutines.channels.Channel<Unit>) {
    fun receive(completion: Continuation): Any? =
        (suspend { channel.receive() }).startCoroutineUninterceptedOrReturn(completion)
}

/** Something that refreshes itself, written out. */
fun interface Refresher {
    fun refresh(completion: Continuation): Any?
}
