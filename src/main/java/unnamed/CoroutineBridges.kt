package unnamed

import kotlinx.coroutines.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// kotlinx.coroutines calls for written-out code, and the values its channels and flows use.

/** Runs [block] with [completion] as its continuation: its result, or COROUTINE_SUSPENDED. */
fun callSuspend(completion: Continuation, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(completion)

/** Values a channel cannot carry as themselves. */
object Symbols {
    /** Sent in place of null. */
    @JvmField
    val NULL = Any()
}

/** Thrown by a collector that needs no more values; [owner] is the collector that stopped. */
class FlowAbortException(@JvmField val owner: Any) : CancellationException("The flow was stopped after its first value")
