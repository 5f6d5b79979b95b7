/*
 * Calls ZeroAnimationTask directly as a suspend invoke: id 0 runs the animator's step once and
 * leaves the lazy job unstarted, while id 1 starts that job instead. The suppression lets the test
 * reach members hidden from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ZeroAnimationTaskTest {
	private var steps = 0
	private val delay = GlobalScope.launch(start = CoroutineStart.LAZY) {}
	private val owner = ZeroOwner(ZeroAnimator({ steps++ }, delay))

	private fun run(id: Int): Any? = runBlocking {
		// Passes the runBlocking continuation in directly; Unit returns when the task completes
		// without suspending.
		suspendCoroutineUninterceptedOrReturn { ZeroAnimationTask(owner, null, id).invoke(this, it) }
	}

	@Test
	fun idZeroRunsOneStep() {
		assertEquals(Unit, run(0))
		assertEquals(1, steps)
		assertFalse(delay.isActive || delay.isCompleted)
	}

	@Test
	fun otherIdsStartTheDelay() {
		assertEquals(Unit, run(1))
		assertEquals(0, steps)
		assertTrue(delay.isActive || delay.isCompleted)
	}
}
