package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.StateFlow

// The targets SuspendDispatcher hands emitted values to, and the slot SuspendDispatchLambda parks in.

/** Receives each value of a flow. */
fun interface SuspendCallback {
    suspend fun call(obj: Any?)
}

/** A request that first updates the state and then is fetched. */
interface StateRequest

/**
 * A fun interface, so a lambda can serve as the state updater.
 */
fun interface StateUpdater {
    fun updateState(request: Any?)
}

fun interface Fetcher {
    fun fetch(key: Any?): Any?
}

/** The state flow [stateFlow] of a source and the handlers its requests go through. */
class RequestHandlers(@JvmField val stateFlow: StateFlow<*>, @JvmField val updater: Any?, @JvmField val fetcher: Any?)

/** Holds the current value snapshot. */
interface ValueModel {
    val current: MutableState
}

interface ValueSnapshot

/** Receives float updates. */
interface FloatModel {
    val receiver: Receiver

    /**
     * A fun interface, so a lambda taking a Float can serve as the receiver.
     */
    fun interface Receiver {
        fun update(value: Float)
    }
}

/** Wakes a waiting receiver; offers beyond the first before it wakes are merged. */
fun interface Signal {
    fun offer(value: Unit)

    /**
     * INSTANCE and token are both Unit, so passing either to offer sends the same signal.
     */
    companion object {
        /** The value a signal carries. */
        @JvmField
        val INSTANCE = Unit

        @JvmField
        val token = Unit
    }
}

class IntPair(@JvmField val left: Int, @JvmField val right: Int)

/** Loads what a key names. */
fun interface KeyedLoader {
    suspend fun load(key: String)

    companion object {
        suspend fun load(loader: KeyedLoader, key: String) = loader.load(key)
    }
}

/** Posts model events to its observers. */
interface EventModel {
    val events: Events

    fun interface Events {
        fun post(event: ModelEvent)
    }
}

interface ModelEvent

/** A panel shown while [active] holds true. */
interface PanelModel {
    val active: MutableState
}

/** Runs [block] on each input. */
interface BlockRunner {
    val block: SuspendFunction
}

interface BlockInput

/** Where a parked coroutine waits: [status] shows that it waits, [continuation] resumes it. */
interface WaitingSlot {
    val status: Status
    /**
     * The continuation is a var so that it can be replaced each time a coroutine parks.
     */
    var continuation: CancellableContinuation<Unit>?

    interface Status {
        val waiting: MutableState
    }
}
