package unnamed

import kotlin.coroutines.CoroutineContext

// SuspendDispatcher under SuspendBlock's name for it, DataStore's update handling (bodies 17 and
// 19), and the loaders bodies 21 and 24 run.

typealias b9 = SuspendDispatcher

/** handleUpdate: runs the update [message] carries (SuspendBlock body 17) and gives its result. */
fun DataStoreImpl.c(message: v91, continuation: Continuation): Any? = SuspendBlock(this, message, null, 17).f(null, continuation)

/** The update run holding the store's write lock: stores transform's result of the data. */
class nz(private val store: DataStoreImpl, private val callerContext: CoroutineContext, private val transform: pl0, completion: Continuation?) :
    (Continuation) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(continuation: Continuation): Any? = callSuspend(continuation) {
        DataStoreTask(store as DataStoreCore, callerContext, transform as suspend (Any?) -> Any?).run()
    }
}

/** A loader: [b] is the state flow it publishes to. */
interface fg {
    val b: Any?
}

/** The state a loader publishes while it loads. */
class or0 private constructor() {
    companion object {
        @JvmField
        val a = or0()
    }
}

/** Loads [items] into [loader]: publishes them as its state. */
class o40(private val loader: fg, private val items: List<*>, completion: Continuation?) {
    fun u(result: Any?): Any? {
        ResultThrower.throwOnFailure(result)
        (loader.b as qe2).value = items
        return Unit
    }
}

/** An item a holder takes. */
interface km1

/** A holder whose [b] runs its work. */
interface c21 {
    val b: Holder

    interface Holder {
        val g: Runner
    }

    /** Runs a block of work, given its completion. */
    interface Runner {
        fun v(block: o5, c: Continuation): Any?
    }
}

/** The work of taking [item] into [holder]; kind 8 is the only kind used. */
class o5(@JvmField val holder: c21.Holder, @JvmField val item: km1, completion: Continuation?, kind: Int)
