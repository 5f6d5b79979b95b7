package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow

// DataStore's update handling (SuspendBlock bodies 17 and 19), and the loaders bodies 21 and 24
// run.

/** Runs the update [message] carries (SuspendBlock body 17) and gives its result. */
fun DataStoreImpl.handleUpdate(message: UpdateMessage, continuation: Continuation): Any? = SuspendBlock(this, message, null, 17).invoke(null, continuation)

/** The update run holding the store's write lock: stores transform's result of the data. */
class TransformAndWrite(private val store: DataStoreImpl, private val callerContext: CoroutineContext, private val transform: SuspendFunction2, completion: Continuation?) :
    (Continuation) -> Any? {
    // store must be a DataStoreCore, or the cast fails when the run starts.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(continuation: Continuation): Any? = callSuspend(continuation) {
        DataStoreTask(store as DataStoreCore, callerContext, transform as suspend (Any?) -> Any?).run()
    }
}

/** A loader: [state] is the state flow it publishes to. */
interface StateLoader {
    val state: Any?
}

/** The state a loader publishes while it loads. */
class LoadingMarker private constructor() {
    companion object {
        /**
         * The private constructor keeps this the only LoadingMarker, so it can be told apart by
         * identity.
         */
        @JvmField
        val INSTANCE = LoadingMarker()
    }
}

/** Loads [items] into [loader]: publishes them as its state. */
class ItemsLoad(private val loader: StateLoader, private val items: List<*>, completion: Continuation?) {
    /**
     * state must be a MutableStateFlow, and items replace its value outright.
     */
    fun invokeSuspend(result: Any?): Any? {
        // A failed resume rethrows here, before anything is published.
        ResultThrower.throwOnFailure(result)
        (loader.state as MutableStateFlow<Any?>).value = items
        // Gives Unit, not the suspended marker, because this load never suspends.
        return Unit
    }
}

/** An item a holder takes. */
interface HeldItem

/** The owner of a [holder] that runs its work. */
interface HolderOwner {
    val holder: Holder

    interface Holder {
        val runner: Runner
    }

    /** Runs a block of work, given its completion. */
    interface Runner {
        /**
         * Gives the result, or the suspended marker when the block suspends.
         */
        fun run(block: TakeItemWork, c: Continuation): Any?
    }
}

/** The work of taking [item] into [holder]; kind 8 is the only kind used. */
class TakeItemWork(@JvmField val holder: HolderOwner.Holder, @JvmField val item: HeldItem, completion: Continuation?, kind: Int)
