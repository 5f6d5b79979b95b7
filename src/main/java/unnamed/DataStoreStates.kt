package unnamed

import kotlin.coroutines.CoroutineContext

// The states of a DataStore's cached data, under their names and the short names the
// written-out code uses, and the pieces of its update messages and initialisation.

sealed class StoreState

/** Data read from or written to the file. */
open class DataState(@JvmField val value: Any?) : StoreState()

/** The last read failed with [error] at the data's [version]; the next read tries again. */
class ReadFailedState(@JvmField val error: Throwable, @JvmField val version: Int) : StoreState() {
    val b: Throwable
        get() = error
}

/** The store is closed for good because of [error]. */
class FinalState(@JvmField val error: Throwable) : StoreState() {
    val b: Throwable
        get() = error
}

/** Nothing has been read yet. */
object UninitializedState : StoreState()

/** A read is under way. */
object LoadingState : StoreState()

typealias rv1 = ReadFailedState
typealias zs2 = UninitializedState
typealias ig0 = FinalState
typealias nf1 = LoadingState

/** An update message: transform [a], the state it was sent in [c], the caller's context [d]. */
class v91(@JvmField val a: SuspendFunction2, @JvmField val c: StoreState?, @JvmField val d: CoroutineContext)

/** What a DataStore's initialisers run through: updating the data. */
interface az {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}
