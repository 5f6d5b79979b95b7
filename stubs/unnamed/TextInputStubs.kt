// Stand-in for Compose foundation text input: the input-method host, its session and request, the editable text node and the cursor-anchor controller.
package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.awaitCancellation

/** The input method of [primary], the view it serves. */
interface InputMethodHost {
    val primary: View

    fun getInputMethodManager(): InputMethodManager

    fun getInputMethodManagerCached(): InputMethodManager

    /** Restarts input on the view. */
    fun reset()
}

/** Sends cursor anchor info to the input method of [indexer]. */
interface CursorAnchorController {
    val indexer: InputMethodHost
}

/** A text field's input state: i is the flow that triggers stylus handwriting, null when off. */
interface f9 {
    fun i(): SharedSuspendFlow?
}

/** An input session: [g] is where its request node is published. */
interface y9 {
    val g: State

    /** [b] holds the published node; [a] guards it. */
    interface State {
        val a: Lock
        val b: AtomicReference<Any?>
    }

    interface Lock {
        fun b()
    }
}

/** The scope an input session runs in. */
interface ku0

/** The request node of [state], published while [lock] is held. */
class nn2(@JvmField val state: y9.State, @JvmField val lock: y9.Lock)

/** On cancellation, withdraws the node that [session] published; kind 1 is the only kind used. */
class x9(kind: Int, scope: ku0, private val session: y9) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        session.g.b.set(null)
    }
}

/** Collects input-method events for [target]; here no input method receives them. */
class kb(target: InputMethodHost) : SuspendFunction {
    override suspend fun invoke(obj: Any?) {
    }
}

/** The view an input method session starts on. */
interface n21

/** A request for an input method session. */
interface e9

/** Starting an input method session. */
object dr1 {
    /** Holds the session of [request] on [host] until cancelled; no input method connects here. */
    @JvmStatic
    fun a(host: n21, request: e9, c: Continuation): Any? = callSuspend(c) { awaitCancellation() }
}

/** A text field node: its editing [state] and the listener of committed changes. */
interface EditableTextNode {
    val state: TextState
    val onChange: Change?

    interface TextState {
        val buffer: Buffer
        val committed: MutableState

        fun commit()
    }

    interface Buffer {
        fun snapshot(): Snapshot
    }

    /** The text and the packed selection range of a buffer at one moment. */
    interface Snapshot {
        val text: CharSequence
        val selection: Long
    }

    fun interface Change {
        fun deliver(text: CharSequence, selection: Long)
    }
}
