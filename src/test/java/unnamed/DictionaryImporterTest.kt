/*
 * Exercises ImportCallback.importFiles, which copies picked document Uris into the dictionaries
 * folder under the app's external files dir and publishes its state on progressUpdate. The import
 * helper subscribes to that flow before the import starts and keeps every value it sees, so tests
 * can check progress order and the final state. Tests cover a normal run and the picks the
 * importer skips or reports as errors. They also cover cancellation in the middle of a copy, which
 * must remove only the files that run wrote.
 */
package unnamed

import android.net.Uri
import com.example.research.R
import com.example.research.ReSearchApplication
import java.io.File
import java.io.InputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DictionaryImporterTest {
	@get:Rule
	val tmp = TemporaryFolder()

	private val app = RuntimeEnvironment.getApplication() as ReSearchApplication
	private val callback = ImportCallback(app)
	private val dictDir = File(app.getExternalFilesDir(null), "dictionaries")

	/**
	 * Writes the text to a temporary file of that name and returns its file Uri, so the source
	 * name becomes the imported name.
	 */
	private fun source(name: String, text: String): Uri = Uri.fromFile(File(tmp.root, name).apply { writeText(text) })

	// Runs the import and records every state it passes through.
	private fun import(uris: List<Uri>): List<IndexingIntentState?> = runBlocking {
		val seen = mutableListOf<IndexingIntentState?>()
		// Unconfined with UNDISPATCHED starts collecting on the calling thread right away, so the
		// collector is subscribed before importFiles is called.
		val watcher = launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { callback.progressUpdate.collect { seen.add(it) } }
		callback.importFiles(uris)
		watcher.cancel()
		seen
	}

	@Test
	fun picksLandInDictionariesWithProgressToCompleted() {
		val states = import(listOf(source("en.dsl", "en"), source("de.dsl", "de"), source("fr.dsl.dz", "fr")))

		// The .dsl.dz pick keeps its name and its bytes unchanged, as the next line checks.
		assertEquals(listOf("de.dsl", "en.dsl", "fr.dsl.dz"), dictDir.list()!!.sorted())
		assertEquals("fr", File(dictDir, "fr.dsl.dz").readText())
		val progress = states.filterIsInstance<IndexingIntentState.FileProgress>().map { it.progress }
		assertEquals(progress.sorted(), progress)
		assertEquals(1f, progress.last())
		assertEquals(IndexingIntentState.Completed, states.last())
	}

	@Test
	fun badNamesExistingFilesAndOtherTypesAreLeftOut() {
		dictDir.mkdirs()
		File(dictDir, "old.dsl").writeText("kept")
		// The encoded %2F decodes to a slash in the file name, which the importer reports as an
		// invalid file name.
		val slash = Uri.parse("content://com.example.docs/document/evil%2Fname.dsl")

		// notes.txt is neither imported nor checked for an error; only the file list and the two
		// named errors are asserted.
		val states = import(listOf(slash, source("old.dsl", "new"), source("notes.txt", "x"), source("en.dsl", "en")))

		assertTrue(IndexingIntentState.Error(app.getString(R.string.import_invalid_file_name, "evil/name.dsl")) in states)
		assertTrue(IndexingIntentState.Error(app.getString(R.string.import_file_exists, "old.dsl")) in states)
		// The existing file keeps its content; the picked old.dsl with the text new is reported as
		// existing and not copied.
		assertEquals("kept", File(dictDir, "old.dsl").readText())
		assertEquals(listOf("en.dsl", "old.dsl"), dictDir.list()!!.sorted())
		assertEquals(IndexingIntentState.Completed, states.last())
	}

	@Test
	fun cancelRemovesThisRunsFiles() = runBlocking {
		dictDir.mkdirs()
		File(dictDir, "earlier.dsl").writeText("earlier")
		val reading = CountDownLatch(1)
		// Gives one byte a read, without end, so the copy runs until it is cancelled.
		val endless = object : InputStream() {
			// Single-byte reads also return a byte, so the stream never reports its end.
			override fun read(): Int = 'a'.code

			override fun read(b: ByteArray, off: Int, len: Int): Int {
				reading.countDown()
				b[off] = 'a'.code.toByte()
				Thread.sleep(1)
				return 1
			}
		}
		val slow = Uri.parse("content://com.example.docs/document/slow.dsl")
		shadowOf(app.contentResolver).registerInputStream(slow, endless)

		val job = launch(Dispatchers.IO) { callback.importFiles(listOf(source("en.dsl", "en"), slow)) }
		// The latch opens on the first bulk read, so by the time cancel is sent the copy of
		// slow.dsl has begun.
		assertTrue(reading.await(10, TimeUnit.SECONDS))
		job.cancel()
		job.join()

		// After cancelling, the state is Cancelled, en.dsl from this run is removed, earlier.dsl
		// from before stays, and no imported file is recorded.
		assertEquals(IndexingIntentState.Cancelled, callback.progressUpdate.value)
		assertEquals(listOf("earlier.dsl"), dictDir.list()!!.toList())
		assertFalse(callback.importedFiles.any())
	}
}
