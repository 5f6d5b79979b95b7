package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

// Kotlin and kotlinx types under the short names the written-out code gives them, with their
// members under the short names it calls.

typealias zx = kotlinx.coroutines.CoroutineScope
typealias ax0 = Job
typealias ny1 = Result<Any?>
typealias ep = KClass<*>

/** An actor's completion callback, its undelivered-message callback and its message consumer. */
typealias j0 = (Throwable?) -> Unit
typealias yd = (Any?, Throwable?) -> Unit
typealias b1 = suspend (Any?) -> Unit

/** coroutineContext. */
fun zx.h(): CoroutineContext = coroutineContext

/** The context's element under key. */
fun <E : CoroutineContext.Element> CoroutineContext.p(key: CoroutineContext.Key<E>): E? = get(key)

/** invokeOnCompletion. */
fun Job.v(handler: (Throwable?) -> Unit): DisposableHandle = invokeOnCompletion(handler)

/** cancel. */
fun Job.c(cause: CancellationException?) = cancel(cause)

/** join, for a caller that passes its continuation itself. */
fun Job.B(continuation: Continuation): Any? = (suspend { join() }).startCoroutineUninterceptedOrReturn(continuation)

/** isInstance. */
fun KClass<*>.c(value: Any?): Boolean = isInstance(value)

/** The Java class. */
val KClass<*>.a: Class<*>
    get() = java

/** The raw value a Result holds: the value itself, or the failure a resumed frame receives. */
val ny1.f: Any?
    get() = fold({ it }, { ResultThrower.createFailure(it) })

/** Sets the value (a state flow's update with no expected state). */
fun <T> MutableStateFlow<T>.m(expected: Nothing?, update: T) {
    value = update
}
