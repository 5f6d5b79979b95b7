package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * kotlinx's Mutex for callers that pass their continuation themselves: d locks, f unlocks, and b
 * runs a block holding the lock (a single-process write coordinator).
 */
class oe1 : Mutex by Mutex() {
    @Suppress("UNCHECKED_CAST")
    fun d(continuation: Continuation): Any? =
        (suspend { lock(null) }).startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)

    fun f(owner: Any?) = unlock(owner)

    /** Runs block (a suspend function given its continuation) holding the lock. */
    fun b(block: (Continuation) -> Any?, continuation: Continuation): Any? =
        (suspend { withLock { suspendCoroutineUninterceptedOrReturn { block(it) } } })
            .startCoroutineUninterceptedOrReturn(continuation)
}

/** A job's state as JobSupport reads it: T() is the state, a tr0 while incomplete; Z completes. */
interface ix0 {
    fun T(): Any?

    fun Z(value: Any?): Boolean
}

/** The state of a job that is not complete. */
interface tr0

/** kotlinx's CompletableDeferred, its state read through ix0. */
class bs private constructor(private val deferred: CompletableDeferred<Any?>) : ix0, CompletableDeferred<Any?> by deferred {
    constructor() : this(CompletableDeferred())

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun T(): Any? = if (deferred.isCompleted) deferred.getCompletionExceptionOrNull() ?: deferred.getCompleted() else Incomplete

    override fun Z(value: Any?): Boolean = deferred.complete(value)

    private object Incomplete : tr0
}
