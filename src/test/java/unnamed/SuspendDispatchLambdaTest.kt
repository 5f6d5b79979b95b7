/*
 * Tests two cases of SuspendDispatchLambda under Robolectric, using the application's real
 * dictionary repository and index. Case 1 is given a BatchResolver over dictionaries that
 * firstPage writes to a temporary folder and scans, and returns the first BatchResult page. Case 5
 * parks on a WaitingSlot until its stored continuation is resumed.
 */
package unnamed

import com.example.research.ReSearchApplication
import java.io.File
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SuspendDispatchLambdaTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * The Robolectric application supplies the repository and index the resolver searches.
     */
    private val app = RuntimeEnvironment.getApplication() as ReSearchApplication

    /** The first page of [query] over the dictionaries of [files], as BatchResolver asks for it. */
    private fun firstPage(query: String, vararg files: Pair<String, String>): Pair<BatchResolver, BatchResult> = runBlocking {
        val dir = tmp.newFolder()
        for ((name, text) in files) DslFixtures.plain(File(dir, name), text, Charsets.UTF_8)
        scanDirectory(app.dictionaryRepository, dir.path)
        val resolver = BatchResolver(app.index, app.dictionaryRepository.dictionaries.value, query)
        resolver to SuspendDispatchLambda(1, resolver).invoke() as BatchResult
    }

    @Test
    fun theFirstPageRanksEverySourcesMatchesAndRecordsThem() {
        val (resolver, page) = firstPage("C", "animals.dsl" to DslFixtures.ANIMALS, "birds.dsl" to DslFixtures.BIRDS)
        // Query C is expected to give cat from Animals, then crow and catbird from Birds. Every
        // word on the page is also in resolver.seen.
        assertEquals(listOf("cat" to "Animals", "crow" to "Birds", "catbird" to "Birds"), page.records.map { it.word to it.source })
        assertEquals(page.records.map { it.word }.toSet(), resolver.seen.map { it.word }.toSet())
        assertNull("no source has more matches", page.next)
    }

    @Test
    fun aSourceWithMoreMatchesGivesItsCursorForTheNextPage() {
        val (_, page) = firstPage("ab", "numbers.dsl" to DslFixtures.numbered(250))
        // With 250 numbered entries, the first page holds the 200 words ab0000 to ab0199. next
        // carries a cursor only for source 0, the one with 50 matches left.
        assertEquals((0 until 200).map { "ab%04d".format(it) }, page.records.map { it.word })
        assertEquals(listOf(0), page.next!!.items.map { it.index })
    }

    @Test
    fun theParkedCaseWaitsUntilItsContinuationIsResumed() = runTest {
        val waiting = MutableState(false)
        val slot = object : WaitingSlot {
            override val status = object : WaitingSlot.Status {
                override val waiting = waiting
            }
            override var continuation: CancellableContinuation<Unit>? = null
        }
        // Case 5 is expected to set waiting to true and store its continuation in the slot before
        // it suspends.
        val job = launch { SuspendDispatchLambda(5, slot).invoke() }
        runCurrent()
        assertEquals(true, waiting.value)
        assertTrue(job.isActive)
        // Only resuming the stored continuation lets the job complete.
        slot.continuation!!.resumeWith(Result.success(Unit))
        runCurrent()
        assertTrue(job.isCompleted)
    }
}
