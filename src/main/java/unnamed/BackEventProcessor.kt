package unnamed

import android.window.BackEvent
import kotlinx.coroutines.flow.MutableStateFlow

/** What a back dispatcher is created for. */
interface BackDispatcherOwner

/**
 * A back callback. Only enabled callbacks receive events; among them the one with the highest
 * priority, and of those the one added last, gets the dispatch. onBackStarted is called when a
 * back gesture starts on it.
 */
abstract class BackCallback(@JvmField var enabled: Boolean) {
    /**
     * Set by addCallback, and among equal priorities the callback added last wins.
     */
    @JvmField
    var priority = 0

    abstract fun onBackStarted(event: BackEvent)
}

/** An input handler of a back dispatcher; dispatcher is the dispatcher it is registered with. */
open class BackInputHandler {
    @JvmField
    var dispatcher: Delegate? = null

    /** Told by the dispatcher whether it has an enabled callback. */
    open fun onHasEnabledCallbacks(hasEnabled: Boolean) {
    }
}

/** The transition a back dispatch has entered: in progress with event. */
data class BackInProgress(val event: BackEvent)

/**
 * The back-event processor a dispatcher shares with its callbacks and handlers. transitionState
 * holds the transition (null until a dispatch starts), inputHandlers the handlers (newest first);
 * inProgressCallback is the callback and inProgressInput the input of the dispatch in progress,
 * and dispatchState is 0 while none is (-1 then).
 */
class BackEventProcessor {
    @JvmField
    val transitionState = MutableStateFlow<Any?>(null)

    @JvmField
    val inputHandlers = ArrayDeque<BackInputHandler>()

    @JvmField
    var inProgressCallback: BackCallback? = null

    @JvmField
    var dispatchState = 0

    @JvmField
    var inProgressInput: BackCallback? = null

    private val callbacks = ArrayList<BackCallback>()

    /** Adds callback with priority for dispatcher. */
    fun addCallback(dispatcher: Delegate, callback: BackCallback, priority: Int) {
        // The priority is set before the callback is listed, so the update that follows already
        // sees it.
        callback.priority = priority
        // Adding the same callback twice lists it twice.
        callbacks.add(callback)
        // Handlers are told at once, so adding an enabled callback turns them on straight away.
        updateEnabledCallbacks()
    }

    /** Tells every handler whether any callback is enabled. */
    fun updateEnabledCallbacks() {
        // Disabled callbacks do not count, so with none enabled or none listed, every handler
        // hears false.
        val hasEnabled = callbacks.any { it.enabled }
        for (handler in inputHandlers) handler.onHasEnabledCallbacks(hasEnabled)
    }

    /**
     * The enabled callback with the highest priority of at least minimum, the last added among
     * equals; null when none is enabled.
     */
    fun enabledCallback(minimum: Int): BackCallback? {
        var best: BackCallback? = null
        for (callback in callbacks) {
            // A callback below minimum is never picked. >= lets a later equal priority replace the
            // earlier one: priorities 1, 2, 2 pick the third.
            if (callback.enabled && callback.priority >= minimum && (best == null || callback.priority >= best.priority)) {
                best = callback
            }
        }
        return best
    }
}
