/*
 * Checks that ChainWalker, run as a sequence body over a JobView, yields a job's children in
 * creation order, each once, and nothing for a childless or completed job.
 */
package unnamed

import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test

class ChainWalkerTest {
	@Suppress("UNCHECKED_CAST")
	private fun children(job: Job): List<Any?> =
		sequence(ChainWalker(null, JobView(job)) as suspend SequenceScope<Any?>.() -> Unit).toList()

	@Test
	fun walksEveryChildOfARunningJob() {
		val parent = Job()
		val first = Job(parent)
		val second = Job(parent)
		val third = Job(parent)
		assertEquals(listOf(first, second, third), children(parent))
	}

	@Test
	fun yieldsAnOnlyChildOnce() {
		val parent = Job()
		val child = Job(parent)
		assertEquals(listOf(child), children(parent))
	}

	@Test
	fun yieldsNothingForAChildlessOrCompletedJob() {
		val parent = Job()
		assertEquals(emptyList<Any?>(), children(parent))
		Job(parent).complete()
		parent.complete()
		assertEquals(emptyList<Any?>(), children(parent))
	}
}
