package unnamed

import android.window.BackEvent
import kotlinx.coroutines.flow.MutableStateFlow

/** A back event: Android's BackEvent. */
typealias qe1 = BackEvent

/** A back callback registered with an explicit priority is an ordinary back callback. */
typealias jh1 = ve1

/** What a back dispatcher is created for. */
interface z3

/**
 * A back callback. Only enabled callbacks receive events; among them the one with the highest
 * priority, and of those the one added last, gets the dispatch. d is called when a back gesture
 * starts on it.
 */
abstract class ve1(@JvmField var enabled: Boolean) {
    @JvmField
    var priority = 0

    abstract fun d(event: qe1)
}

/** An input handler of a back dispatcher; c is the dispatcher it is registered with. */
open class se1 {
    @JvmField
    var c: Delegate? = null

    /** Told by the dispatcher whether it has an enabled callback. */
    open fun onHasEnabledCallbacks(hasEnabled: Boolean) {
    }
}

/** The transition a back dispatch has entered: in progress with event. */
data class ye1(val event: qe1)

/**
 * The back-event processor a dispatcher shares with its callbacks and handlers. a holds the
 * transition (null until a dispatch starts), e the handlers (newest first); f is the callback
 * and h the input of the dispatch in progress, and g is 0 while none is (-1 then).
 */
class we1 {
    @JvmField
    val a = MutableStateFlow<Any?>(null)

    @JvmField
    val e = ArrayDeque<se1>()

    @JvmField
    var f: ve1? = null

    @JvmField
    var g = 0

    @JvmField
    var h: ve1? = null

    private val callbacks = ArrayList<ve1>()

    /** Adds callback with priority for dispatcher. */
    fun a(dispatcher: Delegate, callback: ve1, priority: Int) {
        callback.priority = priority
        callbacks.add(callback)
        b()
    }

    /** Tells every handler whether any callback is enabled. */
    fun b() {
        val hasEnabled = callbacks.any { it.enabled }
        for (handler in e) handler.onHasEnabledCallbacks(hasEnabled)
    }

    /**
     * The enabled callback with the highest priority of at least minimum, the last added among
     * equals; null when none is enabled.
     */
    fun c(minimum: Int): ve1? {
        var best: ve1? = null
        for (callback in callbacks) {
            if (callback.enabled && callback.priority >= minimum && (best == null || callback.priority >= best.priority)) {
                best = callback
            }
        }
        return best
    }
}
