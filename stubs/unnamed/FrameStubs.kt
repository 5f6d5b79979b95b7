// Stand-in for Compose runtime frames and snapshot flows under their short names: the empty frame callback, a frame-callback wrapper and snapshotFlow.
package unnamed

/** Frame callbacks. */
object u6 {
    /** Does nothing with the frame time. */
    @JvmField
    val m = Options { Unit }
}

/** A frame callback that runs [block] with the frame time; kind 1 is the only kind used. */
class bn0(private val block: Any?, kind: Int) : Options {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(frameTimeNanos: Any?): Any? = (block as (Any?) -> Any?).invoke(frameTimeNanos)
}

typealias zm2 = MutableState

/** Reads the value of [source]; kind 0 is the only kind used. */
class b81(private val source: zm2, kind: Int) : Producer {
    override fun produce(): Any? = source.value
}

/** Snapshot flows. */
object d22 {
    /** The values [block] reads; without a snapshot system here, that is its current value once. */
    @JvmStatic
    fun w(block: Producer): bh0 = object : bh0 {
        override fun b(collector: SuspendFunction, c: qw): Any? = callSuspend(c) { collector.invoke(block.produce()) }
    }
}
