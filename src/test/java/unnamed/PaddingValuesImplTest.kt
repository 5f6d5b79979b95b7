package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class PaddingValuesImplTest {
    private val insets = PaddingValuesImpl(PaddingValues(4f, 3f, 10f, 0.5f))

    @Test
    fun turnsDpIntoWholePixelsThroughTheDensity() {
        // The arguments are start, top, end, bottom. Top is 3 × 1.5 = 4.5 and comes out as 5, and
        // bottom is 0.5 × 1.5 = 0.75 and comes out as 1.
        val density = Density(1.5f)
        assertEquals(5, insets.calculateTopPadding(density))
        assertEquals(1, insets.calculateBottomPadding(density))
        assertEquals(6, insets.calculateLeftPadding(density, LayoutDirection.Ltr))
        assertEquals(15, insets.calculateRightPadding(density, LayoutDirection.Ltr))
    }

    @Test
    fun equalExactlyWhenThePaddingsAre() {
        assertEquals(PaddingValuesImpl(PaddingValues(4f, 3f, 10f, 0.5f)), insets)
        assertEquals(insets.hashCode(), PaddingValuesImpl(PaddingValues(4f, 3f, 10f, 0.5f)).hashCode())
        // A bottom of 1 instead of 0.5 is the only difference, and it is enough to make them
        // unequal.
        assert(insets != PaddingValuesImpl(PaddingValues(4f, 3f, 10f, 1f)))
    }
}
