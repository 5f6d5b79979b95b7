/*
 * Drives SumTimestampContinuation through a fake FlingOwner to check the order of pre-fling, fling
 * and post-fling calls and the velocity each one gets. Every fake step goes through after(), which
 * starts a coroutine that delays before producing its value. Each call therefore really suspends,
 * and the code under test must resume through the continuation. calls records each step with its
 * velocities as text.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SumTimestampContinuationTest {
	private val calls = mutableListOf<String>()

	/** Runs [value] as a suspend step that pauses first, returning it packed. */
	@Suppress("UNCHECKED_CAST")
	private fun after(completion: Continuation?, value: () -> Velocity): Any? {
		// delay(1) forces a real suspension, so startCoroutineUninterceptedOrReturn returns the
		// suspended marker and completion is resumed later with the value.
		val step: suspend () -> Velocity = { delay(1); value() }
		return step.startCoroutineUninterceptedOrReturn(completion as kotlin.coroutines.Continuation<Velocity>)
	}

	/**
	 * Unpacks a raw Long into a Velocity and shows its x and y, which makes the assertions
	 * readable.
	 */
	private fun text(raw: Long) = Velocity(raw).let { "${it.x},${it.y}" }

	private val owner = object : FlingOwner {
		override val dispatcher = object : NestedDispatcher {
			override fun dispatchPre(available: Long, completion: Continuation?) =
				after(completion) { calls.add("pre ${text(available)}"); Velocity(2f, 1f) }

			override fun dispatchPost(consumed: Long, available: Long, completion: Continuation?) =
				after(completion) { calls.add("post ${text(consumed)} ${text(available)}"); Velocity(1f, 0f) }
		}

		override fun performFling(available: Long, completion: Continuation?) =
			after(completion) { calls.add("fling ${text(available)}"); Velocity(3f, 0f) }
	}

	@Test
	fun flingReportsTheVelocityLessWhatIsLeftAfterThePostFling() {
		val result = runBlocking {
			suspendCoroutineUninterceptedOrReturn<Any?> {
				SumTimestampContinuation(owner, null).invoke(Velocity(10f, 5f), it)
			}
		} as Velocity
		// Pre-fling takes 2,1 of 10,5, leaving 8,4 for the fling. The fling returns 3,0 left, so
		// 5,4 counts as consumed and 3,0 goes to post-fling. Post-fling takes 1,0, leaving 2,0,
		// and 10,5 less 2,0 gives the result 8,5.
		assertEquals(listOf("pre 10.0,5.0", "fling 8.0,4.0", "post 5.0,4.0 3.0,0.0"), calls)
		assertEquals("8.0,5.0", text(result.raw))
	}
}
