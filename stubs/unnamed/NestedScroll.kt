// Stand-in for Compose's nested scroll: the node a dispatcher is attached to, and a connection.
package unnamed

/**
 * NestedScrollNode: parentNestedScrollNode its parent; onPreFling and onPostFling return the
 * consumed velocity (a Velocity), or the suspend marker.
 */
interface NestedScrollNode {
    fun parentNestedScrollNode(): NestedScrollNode?

    fun onPreFling(available: Long, continuation: Continuation): Any?

    fun onPostFling(consumed: Long, available: Long, continuation: Continuation): Any?
}

/** NestedScrollConnection: it takes the flings a dispatcher without a parent gets. */
interface NestedScrollConnection : NestedScrollNode
