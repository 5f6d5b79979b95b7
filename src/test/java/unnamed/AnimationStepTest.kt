/*
 * Checks which drag an AnimationStep makes toward a target anchor, with a scope that records each
 * offset and velocity it is dragged to.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class AnimationStepTest {
	private val drags = mutableListOf<Pair<Float, Float>>()
	private val scope = DragScope { offset, velocity -> drags.add(offset to velocity) }
	private val anchors = AnchorMap(mapOf("closed" to 0f, "open" to 100f))

	private fun step(offset: Float, target: Any?): Any? =
		AnimationStep(AnimateUnit(FloatState(offset), DragSettings(SpecHolder(ComposeMeasure()))), 40f, null)
			.invoke(scope, anchors, target, null)

	@Test
	fun dragsToTheTargetAnchor() {
		// From offset 30 toward open, one drag lands straight at 100 with velocity 0.
		assertEquals(Unit, step(30f, "open"))
		assertEquals(listOf(100f to 0f), drags)
	}

	@Test
	fun startsFromZeroWhileTheOffsetIsUnknown() {
		// A NaN offset still gives a single drag, to the closed anchor 0.
		assertEquals(Unit, step(Float.NaN, "closed"))
		assertEquals(listOf(0f to 0f), drags)
	}

	@Test
	fun aTargetWithoutAnAnchorDoesNotMove() {
		// half has no anchor, so no drag is made.
		assertEquals(Unit, step(30f, "half"))
		assertEquals(emptyList<Pair<Float, Float>>(), drags)
	}
}
