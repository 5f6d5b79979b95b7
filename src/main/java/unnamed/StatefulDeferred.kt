package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** A job's state as JobSupport reads it: state() is the state, an IncompleteState while incomplete; complete completes. */
interface StatefulJob {
    fun state(): Any?

    fun complete(value: Any?): Boolean
}

/** kotlinx's CompletableDeferred, its state read through StatefulJob. */
class StatefulDeferred private constructor(private val deferred: CompletableDeferred<Any?>) : StatefulJob, CompletableDeferred<Any?> by deferred {
    constructor() : this(CompletableDeferred())

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun state(): Any? = if (deferred.isCompleted) deferred.getCompletionExceptionOrNull() ?: deferred.getCompleted() else Incomplete

    override fun complete(value: Any?): Boolean = deferred.complete(value)

    private object Incomplete : IncompleteState {
        // The marker has no list of waiting handlers.
        override fun nodeList(): NodeChain? = null
    }
}
