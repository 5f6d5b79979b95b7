// Stand-in for Compose runtime frames and snapshot flows under their short names: the empty frame callback, the frame-callback wrapper and snapshotFlow.
package unnamed

/** Frame callbacks. */
object u6 {
    /** Does nothing with the frame time. */
    @JvmField
    val m: (Long) -> Unit = {}
}

typealias bn0 = FrameCallback

typealias zm2 = MutableState

/** Reads the value of [source]; kind 0 is the only kind used. */
class b81(private val source: zm2, kind: Int) : Producer {
    override fun produce(): Any? = source.value
}

/** Snapshot flows: w is snapshotFlow. */
object d22 {
    @JvmStatic
    fun w(block: Producer): SuspendFlow = SnapshotFlows.snapshotFlow(block)
}

/** Frame actions under their short name. */
typealias l = FrameAction

/** withFrameNanos as written-out code calls it. */
fun FrameClock.a(onFrame: (Long) -> Any?, completion: Continuation): Any? = withFrame(onFrame, completion)
