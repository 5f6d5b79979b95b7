package unnamed

import kotlin.coroutines.CoroutineContext

// The states of a DataStore's cached data, and the pieces of its update messages and
// initialisation.

sealed class StoreState

/** Data read from or written to the file. */
open class DataState(@JvmField val value: Any?) : StoreState()

/** The last read failed with [error] at the data's [version]; the next read tries again. */
class ReadFailedState(@JvmField val error: Throwable, @JvmField val version: Int) : StoreState()

/** The store is closed for good because of [error]. */
class FinalState(@JvmField val error: Throwable) : StoreState()

/** Nothing has been read yet. */
object UninitializedState : StoreState()

/** A read is under way. */
object LoadingState : StoreState()

/** An update message: its [transform], the state it was sent in, the caller's context. */
class UpdateMessage(@JvmField val transform: SuspendFunction2, @JvmField val lastState: StoreState?, @JvmField val callerContext: CoroutineContext)

/** What a DataStore's initialisers run through: updating the data. */
interface InitializerApi {
    /**
     * What an initialiser calls to change the data: the transform gets the current value and gives
     * the next one.
     */
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}
