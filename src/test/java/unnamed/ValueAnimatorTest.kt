/*
 * Drives ValueAnimator.animateToZero with a frame clock whose time grows 16 ms per counted frame
 * and an optional DurationScale in the context, recording each reported delta. Every run must end
 * at zero and not animating; the cases cover per-frame steps, the snap below the threshold and
 * failure without a clock.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ValueAnimatorTest {
	private val deltas = mutableListOf<Float>()
	private var frames = 0
	private val clock = object : FrameClock {
		// Calls onFrame at once, passing 16,000,000 ns times the frames counted so far, so nothing
		// waits.
		override suspend fun <R> run(onFrame: (Long) -> R): R = onFrame(frames * 16_000_000L)
	}

	private fun scale(factor: Float) = object : DurationScale {
		override val scaleFactor = factor
	}

	private fun animate(start: Float, context: CoroutineContext): ValueAnimator {
		val animator = ValueAnimator(ComposeMeasure())
		animator.currentValue = start
		runBlocking(context) { animator.animateToZero({ deltas.add(it) }, { frames++ }) }
		assertEquals(0f, animator.currentValue)
		assertFalse(animator.isAnimating)
		return animator
	}

	@Test
	fun halfScaleHalvesTheValueEachFrameThenSnapsTheRest() {
		animate(8f, clock + scale(0.5f))
		// 8 gives 4, 2, 1 ... down to 8/1024, the first value under 0.01, which is then snapped.
		assertEquals((1..10).map { 8f / (1 shl it) }, deltas)
		// Ten deltas but eleven frames: the snapping frame reports no delta.
		assertEquals(11, frames)
	}

	@Test
	fun withoutAScaleTheFactorIsOne() {
		animate(5f, clock)
		assertEquals(listOf(5f), deltas)
	}

	@Test
	fun zeroScaleReportsNoChangeAndSnapsToZero() {
		animate(8f, clock + scale(0f))
		assertEquals(listOf(0f), deltas)
		// Factor 0 reports a delta of 0 on the first frame; a second frame snaps to zero.
		assertEquals(2, frames)
	}

	@Test
	fun aValueUnderTheThresholdIsOnlySnapped() {
		animate(0.005f, clock)
		assertEquals(emptyList<Float>(), deltas)
		assertEquals(1, frames)
	}

	@Test
	fun withoutAFrameClockItFailsAndStopsAnimating() {
		val animator = ValueAnimator(ComposeMeasure())
		animator.currentValue = 1f
		// runCatching captures the exception from runBlocking so its class can be asserted.
		val failure = runCatching { runBlocking(EmptyCoroutineContext) { animator.animateToZero({}, {}) } }.exceptionOrNull()
		assertEquals(IllegalStateException::class.java, failure?.javaClass)
		assertFalse(animator.isAnimating)
	}
}
