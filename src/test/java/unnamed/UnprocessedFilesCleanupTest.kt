/*
 * Runs under Robolectric with the real application's indexer, disk cache and download manager, on
 * files in a temporary folder. The first test mixes a current, an older and an unrelated
 * dictionary with their index files and download leftovers, runs UnprocessedFilesCleanup, then
 * checks which files survive and that the repository's processing and active sets end empty. The
 * second checks that cleanupPartial deletes a partial download and its .bin companion only.
 */
package unnamed

import android.net.Uri
import com.example.research.ReSearchApplication
import java.io.File
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnprocessedFilesCleanupTest {
	@get:Rule
	val tmp = TemporaryFolder()

	private val app = RuntimeEnvironment.getApplication() as ReSearchApplication

	/**
	 * Takes the file name of the index path listDictionaries gives for the named dictionary; first
	 * throws if no entry has that name.
	 */
	private fun indexOf(dir: File, name: String): String =
		File(LocalDictionaryRepository.listDictionaries(dir.path).first { it.name == name }.indexPath).name

	@Test
	fun leftoversAndOrphanIndexesGoWhileDictionariesStay() = runBlocking {
		val dir = tmp.root
		listOf("en_ru_250101.dsl.dz", "en_ru_240101.dsl.dz", "de.dsl.dz").forEach { File(dir, it).writeText("d") }
		val current = indexOf(dir, "en_ru_250101.dsl.dz")
		val kept = indexOf(dir, "de.dsl.dz")
		// An index name for a dictionary with no file in the folder, built by renaming the older
		// dictionary's index, so the cleanup should treat it as orphaned.
		val orphan = indexOf(dir, "en_ru_240101.dsl.dz").replace("en_ru_240101", "fr_240101")
		listOf(current, kept, orphan, "en_ru_250101.dsl.gz", "en_ru_250101.dsl.gz.bin").forEach { File(dir, it).writeText("x") }
		val config = DictionaryConfig(dir.path, flowOf(listOf(Item("https://example.org/en_ru_{DATE}.dsl.gz", "en_ru_{DATE}.dsl.gz"))))
		val repository = DictionaryRepository(config, app.indexer, app.diskCache)
		repository.processingFiles += listOf("en_ru_250101.dsl.dz", current)
		repository.activeDictionaryIds += "en_ru"

		assertTrue(UnprocessedFilesCleanup(repository)(this).isSuccess)

		// Survivors are the two newest dictionaries and their indexes; the older en_ru file, the
		// orphan index and both .gz leftovers must be gone.
		assertEquals(listOf("de.dsl.dz", "en_ru_250101.dsl.dz", current, kept).sorted(), dir.list()!!.sorted())
		assertTrue(repository.processingFiles.isEmpty() && repository.activeDictionaryIds.isEmpty())
	}

	@Test
	fun partialDownloadAndItsCompanionAreRemoved() = runBlocking {
		val dir = tmp.root
		listOf("en.dsl.gz", "en.dsl.gz.bin", "de.dsl.dz").forEach { File(dir, it).writeText("x") }

		app.downloadManager.cleanupPartial(Uri.fromFile(dir), "en.dsl.gz")

		assertEquals(listOf("de.dsl.dz"), dir.list()!!.toList())
	}
}
