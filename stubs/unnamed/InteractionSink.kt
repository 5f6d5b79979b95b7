// Stands in for Compose's hover pieces: PointerInputModifierNode, PointerEvent and its pass, MutableInteractionSource and HoverInteraction.
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A node that receives pointer events: [bounds] is the packed size of the node. */
interface PointerHandler {
    fun onKeyEvent(event: InputEvent?, pass: EventPass?, bounds: Long)
}

/** A pointer event; [type] 4 is an enter and 5 an exit. */
class InputEvent(@JvmField val type: Int)

/** The pass a pointer event is dispatched in. */
enum class EventPass { Initial, Main, Final }

/** A hover that has started. */
class EnterEvent

/** The end of the hover [enter]. */
class ExitEvent(@JvmField val enter: EnterEvent)

/** Interactions as a shared flow that keeps up to 16 for slow collectors, dropping the oldest. */
class InteractionSink {
    @JvmField
    val interactions = MutableSharedFlow<Any>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    @Suppress("UNCHECKED_CAST")
    fun emit(interaction: Any, completion: Continuation): Any? {
        val send: suspend () -> Unit = { interactions.emit(interaction) }
        return send.startCoroutineUninterceptedOrReturn(completion as kotlin.coroutines.Continuation<Unit>)
    }

    fun tryEmit(interaction: Any): Boolean = interactions.tryEmit(interaction)
}
