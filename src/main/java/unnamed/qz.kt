package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/** DataStore's data state: b the value, version the stored data's version it was read at. */
class sy(@JvmField val b: Any?, @JvmField val version: Int) : DataState(b) {
    /** b's hash when read, which a later change of b in place no longer matches. */
    @JvmField
    val valueHash = b.hashCode()
}

/**
 * DataStore's core as its one-time init sees it: l caches the latest state, b() is the
 * coordinator that serialises writes, and g reads the stored data into a state (sy), the write
 * lock held or not.
 */
abstract class qz {
    @JvmField
    val l = MutableStateFlow<Any?>(null)

    private val coordinator = oe1()

    fun b(): oe1 = coordinator

    abstract fun g(hasWriteLock: Boolean, continuation: Continuation): Any?

    /** Reads the data again after a failed read, taking the write lock. */
    fun e(continuation: Continuation): Any? = g(false, continuation)
}

/** tryUpdate: state replaces the cached one unless that is a data state of a newer version. */
fun MutableStateFlow<Any?>.p(state: Any?) {
    val current = value
    if (!(current is sy && state is sy && current.version > state.version)) value = state
}

/** The cached state. */
fun MutableStateFlow<Any?>.f(): Any? = value

/**
 * The init block of a kind-2 Delegate, run holding the store's write lock: each init task (a
 * suspend function of the store) runs, then the data is read.
 */
class bz(private val store: qz, private val owner: Delegate, completion: Continuation?) : (Continuation) -> Any? {
    override fun invoke(continuation: Continuation): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation)

    @Suppress("UNCHECKED_CAST")
    private suspend fun run(): Any? {
        val tasks = owner.buffer as List<*>
        for (task in tasks) {
            (task as suspend (qz) -> Unit)(store)
        }
        return suspendCoroutineUninterceptedOrReturn { store.g(true, it) }
    }
}

/**
 * The completion handler of a kind-12 actor (kind 14): cleanup hears the cause, the actor's
 * channel is closed, and every message left in it goes to consumer with the cause.
 */
class ec(private val cleanup: (Throwable?) -> Unit, private val actor: Delegate, private val consumer: (Any?, Throwable?) -> Unit, kind: Int) : (Throwable?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        cleanup(cause)
        val channel = actor.buffer as Channel<Any?>
        channel.close(cause)
        while (true) {
            val message = channel.tryReceive().getOrNull() ?: break
            consumer(message, cause)
        }
    }
}
