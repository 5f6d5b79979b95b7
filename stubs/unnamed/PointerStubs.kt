// Stand-in for Compose pointer input and material tooltips: the gesture scope and detectors, their callbacks, and the tooltip session they show.
package unnamed

/** A pointer input scope. */
interface vr1

/** What a gesture acts on. */
interface am2

/** The handler of a gesture on [target]; kind 1 is the only kind used. */
class dx(@JvmField val target: am2, kind: Int)

/** Gesture detectors. */
object yh2 {
    /** Detects gestures in [scope] for [handler]; no pointer events arrive here, so it returns at once. */
    @JvmStatic
    fun e(scope: vr1, handler: dx, c: Continuation): Any? = Unit
}

/** A tooltip: c(priority) shows it, b tells whether it is shown, a dismisses it. */
interface Session {
    fun c(priority: ge1, c: Continuation): Any?

    fun b(): Boolean

    fun a()
}

typealias nq2 = Session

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
