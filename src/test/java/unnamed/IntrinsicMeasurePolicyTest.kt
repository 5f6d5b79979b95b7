/*
 * Checks that IntrinsicMeasurePolicy answers the four intrinsic size queries from the children in
 * its slots. It uses a row-shaped policy and children whose intrinsics are simple functions of a
 * base value. The two slots are flattened into children with bases 7, 5 and 20, and the expected
 * numbers are sums for widths and maxima for heights.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class IntrinsicMeasurePolicyTest {
    /** A child whose intrinsic sizes depend on the bound it is given. */
    private class Child(private val base: Int) : Measurable {
        val bounds = mutableListOf<Int>()
        /**
         * Records each height bound it receives, so the test can check that the caller's bound
         * reaches the child.
         */
        override fun minIntrinsicWidth(height: Int) = base.also { bounds += height }
        override fun maxIntrinsicWidth(height: Int) = base * 2
        override fun minIntrinsicHeight(width: Int) = base + width / 10
        override fun maxIntrinsicHeight(width: Int) = base * 3 + width / 10
        override fun measure(constraints: Long) = Placeable(base, base)
        override fun getParentData(): Any? = null
    }

    /** Lays its slots side by side: the width is the sum of the children's, the height the largest. */
    private val row = IntrinsicMeasurePolicy { _, slots, constraints ->
        val placeables = slots.flatMap { it as List<*> }.map { (it as Measurable).measure(constraints) }
        object : MeasureResult {
            override fun getWidth() = placeables.sumOf { it.width }
            override fun getHeight() = placeables.maxOf { it.height }
            override fun placeChildren() {}
        }
    }

    private val scope = object : MeasureScope {
        override fun getLayoutDirection() = LayoutDirection.Ltr
    }

    private val first = Child(7)
    private val second = Child(5)
    private val third = Child(20)
    private val slots = arrayListOf(listOf(first, second), listOf(third))

    @Test
    fun intrinsicWidthsComeFromTheChildrensUnderTheHeightBound() {
        // Min widths sum to 7 + 5 + 20 = 32; max widths double each base, so 14 + 10 + 40 = 64.
        assertEquals(32, row.minIntrinsicWidth(scope, slots, 40))
        assertEquals(listOf(40), first.bounds)
        assertEquals(64, row.maxIntrinsicWidth(scope, slots, 40))
    }

    @Test
    fun intrinsicHeightsComeFromTheChildrensUnderTheWidthBound() {
        // Under width 50 each child adds 50 / 10 = 5. Min heights 12, 10 and 25 give 25, and max
        // heights 26, 20 and 65 give 65, so heights take the largest child.
        assertEquals(25, row.minIntrinsicHeight(scope, slots, 50))
        assertEquals(65, row.maxIntrinsicHeight(scope, slots, 50))
    }
}
