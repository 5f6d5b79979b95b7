package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the written-out suspend lambdas: a continuation that runs [invokeSuspend] on each
 * resume and hands the outcome to its completion, walking up nested lambdas in a loop instead of
 * recursing, as Kotlin's own continuation base does.
 */
abstract class SuspendLambdaBase(val arity: Int, val completion: Continuation?) : Continuation, Serializable {

    /**
     * This needs a completion, and a lambda made without one throws here and on resume.
     */
    override val context: CoroutineContext
        get() = completion!!.context

    /** Runs the body; [result] is the raw resume value, a failed Result's failure included. */
    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(completion: Continuation?, value: Any?): Continuation? =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        // A failure is passed on in the form raw gives it, and invokeSuspend rethrows it through
        // throwOnFailure.
        var param: Any? = raw(result)
        while (true) {
            val next = current.completion!!
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param)
                // This frame has suspended, and a later resumeWith on it continues the chain.
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (next is SuspendLambdaBase) {
                current = next
                param = raw(outcome)
            } else {
                next.resumeWith(outcome)
                return
            }
        }
    }

    /**
     * A failure becomes createFailure's value, and a success gives its value, null included.
     */
    private fun raw(result: Result<Any?>): Any? =
        result.exceptionOrNull()?.let { ResultThrower.createFailure(it) } ?: result.getOrNull()
}
