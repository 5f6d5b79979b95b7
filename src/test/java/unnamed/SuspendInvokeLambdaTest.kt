/*
 * Tests cases 0 and 1 of SuspendInvokeLambda against a Host whose transform decides when a value
 * reaches the Collected sink. Case 0 sends one value through a transform that waits on a gate.
 * Case 1 feeds pending values and expects a newer value to cancel the transform still running for
 * the older one.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SuspendInvokeLambdaTest {
    private class Collected : SuspendFunction {
        val values = mutableListOf<Any?>()
        override suspend fun invoke(obj: Any?) {
            values += obj
        }
    }

    @Test
    fun directStepSuspendsAndResumesWithItsValue() = runBlocking {
        val gate = CompletableDeferred<Unit>()
        val collected = Collected()
        val host = Host().apply { transform = { c, v -> gate.await(); c(v) } }
        // UNDISPATCHED runs the step until it suspends on gate, so the job is active and nothing
        // has been collected yet.
        val job = launch(start = CoroutineStart.UNDISPATCHED) {
            SuspendInvokeLambda(0, host, collected, "word").invoke(this)
        }
        assertTrue(job.isActive)
        gate.complete(Unit)
        job.join()
        assertEquals(listOf("word"), collected.values)
    }

    @Test
    fun aNewValueCancelsTheTransformOfThePreviousOne() = runBlocking {
        val collected = Collected()
        val host = Host().apply {
            pending = flowOf(1, 2)
            // Value 1 never finishes by itself, so invoke can complete only if value 2 cancels it.
            // The collected list then holds just 2.
            transform = { c, v -> if (v == 1) awaitCancellation() else c(v) }
        }
        SuspendInvokeLambda(1, host, collected, null).invoke(this)
        assertEquals(listOf<Any?>(2), collected.values)
    }
}
