package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Receives the values of a flow. Kotlin implementations override the suspend [invoke]; written-out
 * ones override [emit], which takes its continuation explicitly. Each form runs the other.
 */
interface SuspendFunction {
    suspend operator fun invoke(obj: Any?) {
        // Each form calls the other, so an implementation must override at least one, or the two
        // call each other endlessly.
        suspendCoroutineUninterceptedOrReturn<Any?> { emit(obj, it) }
    }

    @Suppress("UNCHECKED_CAST")
    fun emit(value: Any?, continuation: Continuation?): Any? {
        val block: suspend () -> Unit = { invoke(value) }
        // continuation must not be null, because it receives the result if the block suspends.
        return block.startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)
    }
}
