/*
 * Tests cases 11, 2 and 7 of SuspendDispatcher. Case 11 runs a BlockRunner's block with its input;
 * waitingRunner builds one that delays 10 ms before its follow-up, so failures arrive after a
 * resume rather than at once. Case 2 hands a request to RequestHandlers. Case 7 keeps a first
 * value in a ResultHolder and aborts collection.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

class SuspendDispatcherTest {
    /**
     * Page has no state; only the object itself is passed as the block's input.
     */
    private object Page : BlockInput

    /** Kind 11's target: a runner whose block waits, then runs [then] with the input. */
    private fun waitingRunner(then: suspend (Any?) -> Unit) = object : BlockRunner {
        override val block = object : SuspendFunction {
            override suspend fun invoke(obj: Any?) {
                delay(10)
                then(obj)
            }
        }
    }

    @Test
    fun aSendToAClosedChannelIsIgnoredAfterTheBlockResumes() = runTest {
        // The channel is closed before the send, so the send after the delay fails. The test
        // passes only if invoke still returns normally.
        val channel = Channel<Any?>().apply { close() }
        SuspendDispatcher(11, waitingRunner { channel.send(it) }).invoke(Page)
    }

    @Test
    fun anyOtherFailureAfterTheBlockResumesReachesTheCollector() = runTest {
        val failure = IllegalStateException("read failed")
        try {
            // An IllegalStateException thrown after the delay is expected to leave invoke as the
            // same instance.
            SuspendDispatcher(11, waitingRunner { throw failure }).invoke(Page)
            fail()
        } catch (e: IllegalStateException) {
            assertSame(failure, e)
        }
    }

    @Test
    fun theUpdaterSeesARequestBeforeTheFetcher() = runTest {
        val calls = ArrayList<String>()
        val request = object : StateRequest {}
        val handlers = RequestHandlers(
            kotlinx.coroutines.flow.MutableStateFlow(0),
            StateUpdater { calls.add("update") },
            Fetcher { calls.add("fetch") },
        )
        // The recorded order shows the updater handles the request before the fetcher runs.
        SuspendDispatcher(2, handlers).invoke(request)
        assertEquals(listOf("update", "fetch"), calls)
    }

    @Test
    fun theFirstValueIsKeptAndCollectionStopsWithThisDispatcherAsOwner() = runTest {
        val holder = ResultHolder()
        val dispatcher = SuspendDispatcher(7, holder)
        try {
            // Case 7 is expected to store first in the holder and then throw a FlowAbortException
            // owned by this dispatcher.
            dispatcher.invoke("first")
            fail()
        } catch (e: FlowAbortException) {
            assertSame(dispatcher, e.owner)
        }
        assertEquals("first", holder.value)
    }
}
