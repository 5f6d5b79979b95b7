// Stands in for the Compose pieces SwitchCoroutine's blocks run on: snapshotFlow, pointer-gesture scopes and their hosts, magnifier, selection, scroll and animation hosts, and the merged lambdas they build, whose bodies are not in these files (they run nothing).
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object SnapshotFlows {
    /** snapshotFlow(block): the block's value; the stand-in records no state reads, so no later values follow. */
    @JvmStatic
    fun snapshotFlow(block: () -> Any?): ValueFlow = ValueFlow(flow { emit(block()) })
}

/** Owns the state a snapshot flow follows. */
class FlowOwner

class StateReader(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") owner: FlowOwner) : () -> Any? {
    override fun invoke(): Any? = null
}

class ValueHandler(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") owner: FlowOwner) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}

/** Collects each value into [handler]. */
class CollectorAdapter(private val handler: (Any?) -> Unit, @Suppress("UNUSED_PARAMETER") kind: Int) : SuspendFunction {
    override suspend fun invoke(obj: Any?) = handler(obj)
}

/** A pointer-input scope that gestures are awaited in. */
class PointerScopeHost : PointerInputScope {
    companion object {
        /** awaitEachGesture(block): runs until cancelled; the stand-in delivers no pointer events, so it only waits. */
        @JvmStatic
        fun launchScope(handler: PointerScopeHost, block: Any?, completion: Continuation): Any? =
            (suspend { suspendCancellableCoroutine<Unit> { } }).startCoroutineUninterceptedOrReturn(completion)
    }
}

/** The pointer input a gesture node reads. */
class GestureInput(@JvmField val handler: PointerScopeHost)

class DragHost(@JvmField val dragInput: GestureInput)

class TapHost(@JvmField val pointerInput: GestureInput)

class PressHost(@JvmField val pressInput: GestureInput)

class DragCallback(
    @Suppress("UNUSED_PARAMETER") first: Ref.IntRef,
    @Suppress("UNUSED_PARAMETER") second: Ref.IntRef,
    @Suppress("UNUSED_PARAMETER") third: Ref.IntRef,
    @Suppress("UNUSED_PARAMETER") host: DragHost,
    @Suppress("UNUSED_PARAMETER") kind: Int,
)

class PointerBlock(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") box: Any, @Suppress("UNUSED_PARAMETER") host: Any)

/** A pointer-input node: its scope and the handler it runs there. */
class PointerInputHost(@JvmField val eventHandler: PointerInputEventHandler) : PointerInputScope

class AnimatedHost(@JvmField val animatable: AnimatedValue)

class SlideState(@JvmField val offset: AnimatedValue)

/** A magnifier node: the platform magnifier, if shown, and the signals that it needs redrawing. */
class MagnifierHost(@JvmField var magnifierHolder: Holder?, @JvmField val updates: SignalChannel?) {
    class Holder(@JvmField val magnifier: Any)
}

class ChannelOwner(@JvmField val channel: SignalChannel)

class ChannelBlock(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation?,
    @Suppress("UNUSED_PARAMETER") channel: SignalChannel,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = Unit
}

/** ScrollableState.stopScroll, written out. */
fun interface ScrollController {
    fun stop(completion: Continuation): Any?
}

class ScrollerState(@JvmField val controller: ScrollController)

/** A text whose selection is reported to [selectionHandler]. */
class SelectionSource(private val current: Current?, @JvmField val selectionHandler: Handler?) {
    fun currentSelection(): Current? = current

    /** The selected text and its range. */
    class Current(@JvmField val text: Any?, @JvmField val range: Any?)

    fun interface Handler {
        fun onSelection(text: AnnotatedText, range: Long, completion: Continuation): Any?
    }
}

/** An annotated string's text. */
class AnnotatedText(@JvmField val text: String)

/** A text range packed as start and end. */
class PackedRange(@JvmField val bits: Long)

class ScrollObserver

class PositionReader(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") observer: ScrollObserver, @Suppress("UNUSED_PARAMETER") box: Ref.IntRef) : () -> Any? {
    override fun invoke(): Any? = null
}

class PositionCollector(@Suppress("UNUSED_PARAMETER") observer: ScrollObserver, @Suppress("UNUSED_PARAMETER") completion: Continuation?) : suspend (Any?) -> Unit {
    override suspend fun invoke(position: Any?) {
    }
}

class SessionHost

class SessionBlock(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation?,
    @Suppress("UNUSED_PARAMETER") host: SessionHost,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
