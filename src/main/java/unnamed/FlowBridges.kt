package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// kotlinx flows, jobs and channels for written-out code that passes its continuation itself.

typealias EntryFlow = Flow<Any?>
typealias ObservedFlow = ValueFlow
typealias JobHandle = Job
typealias Emitter = SuspendFunction

/** A kotlinx flow with a collect that takes its continuation. */
class ValueFlow(private val flow: Flow<Any?>) : Flow<Any?> by flow, bh0 {
    /** The flow without its first [count] values. */
    fun drop(count: Int): ValueFlow = ValueFlow(flow.drop(count))

    fun collect(collector: SuspendFunction, completion: Continuation): Any? =
        (suspend { flow.collect { collector(it) } }).startCoroutineUninterceptedOrReturn(completion)

    override fun b(collector: SuspendFunction, c: Continuation): Any? = collect(collector, c)
}

object FlowTerminals {
    /** The flow's first value. */
    @JvmStatic
    fun first(flow: EntryFlow, completion: Continuation): Any? =
        (suspend { flow.first() }).startCoroutineUninterceptedOrReturn(completion)
}

object FlowOperators {
    /** Runs [action], a suspend (value) lambda, on each value, cancelling the run of a value a newer one overtakes. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun collectLatest(flow: Flow<Any?>, action: Any?, completion: Continuation): Any? =
        (suspend { flow.collectLatest(action as suspend (Any?) -> Unit) }).startCoroutineUninterceptedOrReturn(completion)
}

object JobSupport {
    /** Cancels [job] with [cause] and waits until it has finished. */
    @JvmStatic
    fun cancelAndWait(job: JobHandle, cause: CancellationException?, completion: Continuation): Any? =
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
