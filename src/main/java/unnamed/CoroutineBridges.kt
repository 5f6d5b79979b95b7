package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// kotlinx.coroutines types and calls under the names the written-out code uses.

typealias ch0 = SuspendFunction
typealias kg2 = StateFlow<*>
typealias qu1 = ProducerScope<Any?>
typealias ValueRelay = ProducerScope<Any?>
typealias IgnorableException = ClosedSendChannelException
typealias qe2 = MutableStateFlow<Any?>
typealias ae1 = StateCell

/** Runs [block] with [completion] as its continuation: its result, or COROUTINE_SUSPENDED. */
fun callSuspend(completion: Continuation, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(completion)

val ProducerScope<Any?>.sink: SendChannel<Any?>
    get() = channel

suspend fun SendChannel<Any?>.accept(value: Any?) = send(value)

/** awaitAll under its short name. */
object hs2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun g(deferreds: List<*>, completion: Continuation): Any? =
        callSuspend(completion) { (deferreds as List<Deferred<Any?>>).awaitAll() }
}

/** Values a channel cannot carry as themselves. */
object Symbols {
    /** Sent in place of null. */
    @JvmField
    val NULL = Any()
}

/** Thrown by a collector that needs no more values; [owner] is the collector that stopped. */
class FlowAbortException(@JvmField val owner: Any) : CancellationException("The flow was stopped after its first value")
