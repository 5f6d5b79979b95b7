// Stand-in for Compose's nested scroll: the node a dispatcher is attached to, and a connection.
package unnamed

/**
 * NestedScrollNode: Y0 its parent; q0 (pre-fling) and t0 (post-fling) return the consumed
 * velocity, or the suspend marker.
 */
interface jf1 {
    fun Y0(): jf1?

    fun q0(available: Long, continuation: Continuation): Any?

    fun t0(consumed: Long, available: Long, continuation: Continuation): Any?
}

/** NestedScrollConnection: it takes the flings a dispatcher without a parent gets. */
interface ib1 : jf1

/** The node a kind-1 dispatcher starts from. */
typealias p20 = jf1

/** Velocity. */
typealias vu2 = PackedValue

/** The packed x and y of a velocity. */
val PackedValue.a: Long
    get() = raw
