/*
 * Checks BackgroundTask kinds chosen by the int passed first and run through produce: 10 builds a
 * dictzip chunk offset table, 13 detects a DSL file's charset, and 22 resolves the settings file.
 */
package unnamed

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.zip.GZIPOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundTaskTest {
	@get:Rule
	val folder = TemporaryFolder()

	@Test
	fun chunkTableStartsAtTheDataAndAddsEachChunkSize() {
		val handle = DictZipHandle("unused.dsl.dz", 58315, intArrayOf(3, 4), 10L)
		// From data offset 10 with chunk sizes 3 and 4 the offsets are 10, 10+3=13 and 13+4=17,
		// one more entry than there are chunks.
		assertArrayEquals(longArrayOf(10, 13, 17), BackgroundTask(10, handle).produce() as LongArray)
	}

	@Test
	fun charsetIsDetectedFromTheArticleFile() {
		// 0xFF 0xFE is the UTF-16 little-endian byte order mark, ahead of the encoded text.
		val plain = folder.newFile("plain.dsl").apply { writeBytes(byteArrayOf(0xFF.toByte(), 0xFE.toByte()) + "#NAME \"x\"".toByteArray(Charsets.UTF_16LE)) }
		assertEquals(Charsets.UTF_16LE, (BackgroundTask(13, plain.path).produce() as DetectedCharset).charset)
		val packed = folder.newFile("packed.dsl.gz")
		GZIPOutputStream(packed.outputStream()).use { it.write("#NAME \"x\"".toByteArray(Charsets.UTF_8)) }
		// Text with no byte order mark, written through gzip, is expected to come back as UTF-8.
		assertEquals(Charsets.UTF_8, (BackgroundTask(13, packed.path).produce() as DetectedCharset).charset)
	}

	@Test
	fun aFileThatCannotBeOpenedGivesTheDefaultCharset() {
		// A path that cannot be opened gives DetectedCharset.DEFAULT instead of throwing.
		assertEquals(DetectedCharset.DEFAULT, BackgroundTask(13, File(folder.root, "missing.dsl").path).produce())
	}

	@Test
	fun settingsAreStoredInTheDataStoreFolderOfTheApp() {
		val context = RuntimeEnvironment.getApplication()
		// The kind 22 task takes an inner task built from the context and a DataStoreFileArgument,
		// and yields an absolute file under filesDir.
		val file = BackgroundTask(22, BackgroundTask(context, DataStoreFileArgument())).produce() as File
		assertEquals(File(context.filesDir, "datastore/settings.preferences_pb").absoluteFile, file)
	}
}
