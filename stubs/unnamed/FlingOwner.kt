// Stands in for Compose foundation's ScrollingLogic fling pieces: the scrolling node, its nested-scroll dispatcher and the packed Velocity.
package unnamed

/** A scrolling node as its fling reads it; velocities are packed [Velocity] raws. */
interface FlingOwner {
    val dispatcher: NestedDispatcher

    /** Flings with [available] and returns the velocity left over, as a [Velocity]. */
    fun performFling(available: Long, completion: Continuation?): Any?
}

/** Offers fling velocity to the parents before and after the child's own fling; each returns what they consumed. */
interface NestedDispatcher {
    fun dispatchPre(available: Long, completion: Continuation?): Any?

    fun dispatchPost(consumed: Long, available: Long, completion: Continuation?): Any?
}

/** An x/y velocity packed as two float bit patterns, x in the high half. */
class Velocity(@JvmField val raw: Long) {
    val x: Float get() = Float.fromBits((raw ushr 32).toInt())
    val y: Float get() = Float.fromBits(raw.toInt())

    constructor(x: Float, y: Float) : this((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))

    companion object {
        /** [a] minus [b], axis by axis. */
        @JvmStatic
        fun minus(a: Long, b: Long): Long = Velocity(Velocity(a).x - Velocity(b).x, Velocity(a).y - Velocity(b).y).raw
    }
}
