/*
 * Checks how a SharingConfig with a subscription timeout and a stop timeout governs shareIn on the
 * virtual-time test scheduler. The upstream records in starts and running how often it was
 * launched and whether it is still live. Each test steps time with runCurrent and advanceTimeBy to
 * see when sharing begins, when it stops after the last subscriber leaves, and when the replay
 * cache is dropped.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class SharingLifecycleCoroutineTest {
    /**
     * starts counts upstream launches, so 1 at the end proves the upstream was never restarted.
     */
    private var starts = 0
    private var running = false

    /** An upstream that emits 1, then stays running until sharing stops. */
    private val upstream = flow {
        starts++
        running = true
        try {
            emit(1)
            awaitCancellation()
        } finally {
            // The finally block clears running when sharing cancels the upstream, so running shows
            // whether the upstream is still live.
            running = false
        }
    }

    /**
     * backgroundScope is cancelled when runTest ends, so the sharing coroutine needs no explicit
     * stop.
     */
    private fun TestScope.subscribe(config: SharingConfig, replay: Int = 0) = upstream.shareIn(backgroundScope, config, replay)

    @Test
    fun sharingStartsWithTheFirstSubscriberAndStopsWhenTheTimeoutAfterTheLastOnePasses() = runTest {
        val shared = subscribe(SharingConfig(subscriptionTimeout = 1000, stopTimeout = 0))
        runCurrent()
        assertFalse(running)
        val first = launch { shared.collect() }
        val second = launch { shared.collect() }
        runCurrent()
        assertTrue(running)
        first.cancel()
        runCurrent()
        // One subscriber is still collecting, so even 5000 ms pass without the stop countdown
        // starting.
        advanceTimeBy(5000)
        assertTrue("one subscriber is left", running)
        second.cancel()
        runCurrent()
        // The countdown starts when second is cancelled. At 999 ms the upstream is live; at 1001
        // ms, past the 1000 ms timeout, it has stopped.
        advanceTimeBy(999)
        assertTrue(running)
        advanceTimeBy(2)
        assertFalse(running)
        assertEquals(1, starts)
    }

    @Test
    fun aSubscriberWithinTheTimeoutKeepsTheSameUpstream() = runTest {
        val shared = subscribe(SharingConfig(subscriptionTimeout = 1000, stopTimeout = 0))
        launch { shared.collect() }.also { runCurrent() }.cancel()
        // A new subscriber at 500 ms, inside the 1000 ms window, cancels the pending stop, so the
        // same upstream keeps running.
        advanceTimeBy(500)
        val again = launch { shared.collect() }
        advanceTimeBy(2000)
        assertTrue(running)
        assertEquals(1, starts)
        again.cancel()
    }

    @Test
    fun theReplayCacheOutlivesTheStopByStopTimeout() = runTest {
        val shared = subscribe(SharingConfig(subscriptionTimeout = 100, stopTimeout = 1000), replay = 1)
        launch { shared.collect() }.also { runCurrent() }.cancel()
        // At 101 ms the 100 ms subscription timeout has passed and the upstream is stopped, but
        // the cached 1 survives. After a further 1000 ms stopTimeout the cache is reset to empty.
        advanceTimeBy(101)
        assertFalse(running)
        assertEquals(listOf(1), shared.replayCache)
        advanceTimeBy(1000)
        assertEquals(emptyList<Int>(), shared.replayCache)
    }
}
