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

/** A text field's input state. */
interface TextFieldInputState {
    /** The flow that triggers stylus handwriting, null when off. */
    fun stylusHandwritingTrigger(): SharedSuspendFlow?
}

/** An input session: [publication] is where its request node is published. */
interface InputSession {
    val publication: State

    /** [node] holds the published node; [lock] guards it. */
    interface State {
        val lock: Lock
        val node: AtomicReference<Any?>
    }

    interface Lock {
        fun acquire()
    }
}

/** The scope an input session runs in. */
interface InputSessionScope

/** The request node of [state], published while [lock] is held. */
class InputRequestNode(@JvmField val state: InputSession.State, @JvmField val lock: InputSession.Lock)

/** On cancellation, withdraws the node that [session] published; kind 1 is the only kind used. */
class RequestWithdrawal(kind: Int, scope: InputSessionScope, private val session: InputSession) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        session.publication.node.set(null)
    }
}

/** Collects input-method events for [target]; here no input method receives them. */
class InputEventCollector(target: InputMethodHost) : SuspendFunction {
    override suspend fun invoke(obj: Any?) {
    }
}

/** The session of the view an input method starts on. */
interface PlatformTextInputSession

/** A request for an input method session. */
interface PlatformTextInputMethodRequest

/** Starting an input method session. */
object TextInputSessions {
    /** Holds the session of [request] on [host] until cancelled; no input method connects here. */
    @JvmStatic
    fun startInputMethod(host: PlatformTextInputSession, request: PlatformTextInputMethodRequest, c: Continuation): Any? =
        callSuspend(c) { awaitCancellation() }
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
