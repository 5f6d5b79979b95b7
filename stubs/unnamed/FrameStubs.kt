// Stand-in for Compose runtime frames and snapshot state: the empty frame callback and the block that reads a state for snapshotFlow.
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
