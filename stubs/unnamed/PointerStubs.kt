// Stand-in for Compose pointer input and material tooltips: the gesture detectors, their callbacks, and the tooltip session they show.
package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope

/** What a gesture acts on. */
interface GestureTarget

/** The handler of a gesture on [target]; kind 1 is the only kind used. */
class GestureHandler(@JvmField val target: GestureTarget, kind: Int)

/** Gesture detectors. */
object GestureDetectors {
    /** Detects gestures in [scope] for [handler]; no pointer events arrive here, so it returns at once. */
    @JvmStatic
    fun detectGestures(scope: PointerInputScope, handler: GestureHandler, c: Continuation): Any? = Unit
}

/** A tooltip: show(priority) shows it, isVisible tells whether it is shown, dismiss hides it. */
interface Session {
    fun show(priority: MutatePriority, c: Continuation): Any?

    fun isVisible(): Boolean

    fun dismiss()
}

/** The pointer scope a tooltip's gestures are read in. */
interface Focus {
    suspend fun runSession(session: Session)
}

/** A gesture body over [session]: (kind, completion, session). */
class ScopedCallback(kind: Int, completion: Continuation?, @JvmField val session: Session)

/** Called when a gesture on [session] starts; kind 0 is the only kind used. */
class StartCallback(@JvmField val session: Session, kind: Int)

/** Called when a gesture on [session] ends (kind 0) or is cancelled (kind 1). */
class StopCallback(@JvmField val session: Session, @JvmField val kind: Int)

/** Called as a gesture on [session] moves; kind 13 is the only kind used. */
class CaseCallback(kind: Int, @JvmField val session: Session)

/** Gesture tracking. */
object Timeouts {
    /** Tracks gestures in [scope]; no pointer events arrive here, so it returns at once. */
    suspend fun track(scope: Focus, onStart: StartCallback, onEnd: StopCallback, onCancel: StopCallback, onMove: CaseCallback) {
    }
}
