package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class ScrollOffsetFunctionTest {
    private fun scaleY(kind: Int, position: Float, max: Float, height: Float): GraphicsLayerScope {
        val state = ScrollState(0, 0)
        state.measurement.position = position
        state.measurement.maxValue = max
        val layer = GraphicsLayerScope()
        // The width of 100 goes in the high 32 bits and the height in the low 32.
        layer.packedSize = (100f.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
        ScrollOffsetFunction(state, kind).invoke(layer)
        return layer
    }

    @Test
    fun stretchesByTheDistanceLeftToTheMaximum() {
        // Kind 0 gives 1 + (200 - 150) / 200 = 1.25. Kind 1 gives the reciprocal 0.8, which needs
        // a float tolerance.
        assertEquals(1.25f, scaleY(0, 150f, 200f, 200f).scaleY, 0f)
        assertEquals(0.8f, scaleY(1, 150f, 200f, 200f).scaleY, 1e-6f)
    }

    @Test
    fun keepsScaleOneAtOrPastTheMaximumAndPivotsOnTheTopEdge() {
        // A position past the maximum leaves no distance, so the scale stays at 1.
        val layer = scaleY(0, 250f, 200f, 200f)
        assertEquals(1f, layer.scaleY, 0f)
        assertEquals(TransformOrigin.of(0.5f, 0f), layer.transformOrigin)
        assertEquals(1f, scaleY(1, 200f, 200f, 200f).scaleY, 0f)
    }
}
