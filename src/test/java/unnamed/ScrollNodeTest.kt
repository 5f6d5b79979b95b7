package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ScrollNodeTest {
    /**
     * x goes in the high 32 bits and y in the low 32 as raw float bits. The mask stops a negative
     * y from sign-extending over x.
     */
    private fun offset(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    /** Drags along the node's axis by each of the given packed offsets. */
    private fun drag(axis: Orientation, vararg offsets: Long): List<Float> {
        val deltas = mutableListOf<Float>()
        val node = ScrollNode(Options { true }, true, ScrollConfig(), axis)
        node.start = ScrollDelegate(Options { deltas += it as Float; Unit })
        node.end = axis
        val forEachDelta = SuspendFunction2 { onDelta, _ ->
            offsets.forEach { (onDelta as Options).invoke(it) }
            Unit
        }
        runBlocking { node.performDrag(forEachDelta) }
        return deltas
    }

    @Test
    fun aDragReportsItsDeltasAlongTheNodesAxis() {
        // Vertical takes the y halves (3, -2) and horizontal the x halves (0, 7) of the same
        // offsets.
        assertEquals(listOf(3f, -2f), drag(Orientation.Vertical, offset(0f, 3f), offset(7f, -2f)))
        assertEquals(listOf(0f, 7f), drag(Orientation.Horizontal, offset(0f, 3f), offset(7f, -2f)))
    }

    @Test
    fun aFlingRunsTheDragStoppedCallbackOnceTheNodeIsAttached() {
        val stopped = mutableListOf<Any?>()
        val node = ScrollNode(Options { true }, true, ScrollConfig(), Orientation.Vertical)
        node.endBound = ContentFunction3 { _, velocity, _ -> stopped += velocity; Unit }
        // The node is not attached yet, so the fling does not reach the drag-stopped callback.
        node.onFling(Duration(42L))
        assertEquals(emptyList<Any?>(), stopped)
        node.attach(LayoutNode(1))
        node.onFling(Duration(42L))
        // The Duration's 42 arrives in the callback as the raw Long.
        assertEquals(listOf<Any?>(42L), stopped)
    }
}
