// Stand-in for Compose runtime frames and snapshot state: the empty frame callback, the block that reads a state for snapshotFlow, and frame actions and withFrameNanos under their short names.
package unnamed

/** Frame callbacks. */
object FrameCallbacks {
    /** Does nothing with the frame time. */
    @JvmField
    val empty: (Long) -> Unit = {}
}

/** Reads the value of [source]; kind 0 is the only kind used. */
class StateValueReader(private val source: MutableState, kind: Int) : Producer {
    override fun produce(): Any? = source.value
}

/** Frame actions under their short name. */
typealias l = FrameAction

/** withFrameNanos as written-out code calls it. */
fun FrameClock.a(onFrame: (Long) -> Any?, completion: Continuation): Any? = withFrame(onFrame, completion)
