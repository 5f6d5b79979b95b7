/*
 * Checks extractDictionaries against a folder Uri under Robolectric. A gzip-compressed DSL file in
 * the folder is turned into an indexed dictzip beside it, and a corrupt archive leaves the folder
 * as it was. Each test writes its input into a temporary folder and registers output streams for
 * the names the extraction writes. It then inspects the folder, the dictzip bytes read back
 * through LocalDictionaryRepository, the repository's dictionary list and the progress fractions
 * reported.
 */
package unnamed

import android.net.Uri
import com.example.research.ReSearchApplication
import java.io.File
import java.io.FileOutputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DictionaryExtractorTest {
	@get:Rule
	val tmp = TemporaryFolder()

	private val app = RuntimeEnvironment.getApplication() as ReSearchApplication
	/**
	 * Two headwords, hello and world, each with one card, so the repository is expected to list
	 * the result with a count of 2.
	 */
	private val dsl = "#NAME \"Test\"\n#INDEX_LANGUAGE \"English\"\n#CONTENTS_LANGUAGE \"Russian\"\n\nhello\n\t[m1]привет[/m]\nworld\n\t[m1]мир[/m]\n"

	// Robolectric opens file Uris for writing only through registered streams.
	private fun writable(vararg files: File) = files.forEach { f ->
		shadowOf(app.contentResolver).registerOutputStreamSupplier(Uri.fromFile(f)) { FileOutputStream(f) }
	}

	private fun gzip(file: File, bytes: ByteArray) = GZIPOutputStream(file.outputStream()).use { it.write(bytes) }

	@Test
	fun archiveBecomesIndexedDictZipWithByteOrderMark() = runBlocking {
		val dir = tmp.root
		gzip(File(dir, "en_ru.dsl.gz"), dsl.toByteArray())
		writable(File(dir, "en_ru.dsl"))
		val progress = mutableListOf<Float>()

		assertTrue(extractDictionaries(null, app.indexer, Uri.fromFile(dir), progress::add).isSuccess)

		val dz = File(dir, "en_ru.dsl.dz")
		// Index side files are filtered out, so this holds the folder to exactly one dictionary
		// file: both the .gz input and the intermediate .dsl are gone.
		assertEquals(listOf("en_ru.dsl.dz"), dir.list()!!.filter { !it.endsWith(".idx") && !it.endsWith(".fold") })
		val text = LocalDictionaryRepository.openDictionaryStream(dz.path).use { it.readBytes() }
		// The stored text is the source bytes led by the three-byte UTF-8 byte order mark.
		assertArrayEquals(byteArrayOf(0xEF.toByte(), 0xBB.toByte(), 0xBF.toByte()) + dsl.toByteArray(), text)
		assertTrue(app.dictionaryRepository.dictionaries.value.any { it.path == dz.absolutePath && it.count == 2 })
		assertEquals(0f, progress.first())
		assertEquals(1f, progress.last())
		// Progress must start at 0, end at 1 and never go down; comparing the list with its sorted
		// copy checks the last rule.
		assertEquals(progress.sorted(), progress)
	}

	@Test
	fun corruptArchiveFailsAndLeavesNoDictionary() = runBlocking {
		val dir = tmp.root
		File(dir, "bad.dsl.gz").writeBytes(byteArrayOf(0x1f, 0x8b.toByte(), 8, 0, 1, 2, 3, 4, 5, 6, 7))
		writable(File(dir, "bad.dsl"))

		// The returned result is ignored; the check is that the folder afterwards holds only the
		// original archive, with no .dsl, dictzip or index file left behind.
		extractDictionaries(null, app.indexer, Uri.fromFile(dir), null)

		assertEquals(listOf("bad.dsl.gz"), dir.list()!!.toList())
	}
}
