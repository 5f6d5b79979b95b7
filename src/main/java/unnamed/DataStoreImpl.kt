package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/** DataStore's data state: value, and version the stored data's version it was read at. */
class VersionedData(value: Any?, @JvmField val version: Int) : DataState(value) {
    /** value's hash when read, which a later change of value in place no longer matches. */
    @JvmField
    val valueHash = value.hashCode()
}

/**
 * DataStore's core as its one-time init sees it: inMemoryCache caches the latest state,
 * writeLock() is the coordinator that serialises writes, and readDataOrHandleCorruption reads
 * the stored data into a state (VersionedData), the write lock held or not.
 */
abstract class DataStoreImpl {
    /**
     * Null until a first read or write caches a state.
     */
    @JvmField
    val inMemoryCache = MutableStateFlow<Any?>(null)

    private val coordinator = AsyncLock()

    fun writeLock(): AsyncLock = coordinator

    abstract fun readDataOrHandleCorruption(hasWriteLock: Boolean, continuation: Continuation): Any?

    /** Reads the data again after a failed read, taking the write lock. */
    fun readDataAgain(continuation: Continuation): Any? = readDataOrHandleCorruption(false, continuation)
}

/** State replaces the cached one unless that is a data state of a newer version. */
fun MutableStateFlow<Any?>.tryUpdate(state: Any?) {
    val current = value
    // e.g. cached version 3 is kept when a version-2 read arrives. Equal versions replace, and
    // non-data states always replace.
    if (!(current is VersionedData && state is VersionedData && current.version > state.version)) value = state
}

/**
 * The init block of a kind-2 Delegate, run holding the store's write lock: each init task (a
 * suspend function of the store) runs, then the data is read.
 */
class DataStoreInitBlock(private val store: DataStoreImpl, private val owner: Delegate, completion: Continuation?) : (Continuation) -> Any? {
    override fun invoke(continuation: Continuation): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation)

    @Suppress("UNCHECKED_CAST")
    private suspend fun run(): Any? {
        // The init tasks come from the owner's buffer and run in list order, before the read.
        val tasks = owner.buffer as List<*>
        for (task in tasks) {
            (task as suspend (DataStoreImpl) -> Unit)(store)
        }
        // true because this runs with the write lock already held.
        return suspendCoroutineUninterceptedOrReturn { store.readDataOrHandleCorruption(true, it) }
    }
}

/**
 * The completion handler of a kind-12 actor (kind 14): cleanup hears the cause, the actor's
 * channel is closed, and every message left in it goes to consumer with the cause.
 */
class ActorCompletionHandler(private val cleanup: (Throwable?) -> Unit, private val actor: Delegate, private val consumer: (Any?, Throwable?) -> Unit, kind: Int) : (Throwable?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        // The cleanup hears the cause before the channel closes.
        cleanup(cause)
        val channel = actor.buffer as Channel<Any?>
        // Closed before draining, so no new message can arrive after the loop.
        channel.close(cause)
        while (true) {
            // The loop stops at the first failed receive, which after close means the channel is
            // empty.
            val message = channel.tryReceive().getOrNull() ?: break
            consumer(message, cause)
        }
    }
}
