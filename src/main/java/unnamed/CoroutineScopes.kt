package unnamed

import kotlin.coroutines.CoroutineContext

/** coroutineScope and the frame clock for callers that pass their continuation themselves. */
object CoroutineScopes {
    /** coroutineScope(block): [block] is a suspend CoroutineScope lambda. */
    @JvmStatic
    fun coroutineScope(block: Any?, completion: Continuation?): Any? = Coroutines.startCoroutine(block, completion)

    @JvmStatic
    fun runScoped(block: Any?, completion: Continuation?): Any? = coroutineScope(block, completion)

    @JvmStatic
    fun frameClock(context: CoroutineContext): FrameClock = FrameClock.of(context)
}

typealias ScopeRunner = CoroutineScopes

/** The context of a coroutine. */
typealias ContextHandle = CoroutineContext
