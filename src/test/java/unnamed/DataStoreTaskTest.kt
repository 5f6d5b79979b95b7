/*
 * Drives the preferences store through three failures: a file holding text that isn't preferences,
 * a store path that is a folder so reading throws, and a parent path that is a plain file so
 * writing can't make its folder.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import kotlin.io.path.createTempDirectory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The preferences store's error paths. */
class DataStoreTaskTest {
	private val dir = createTempDirectory().toFile()
	private val file = File(dir, "datastore/settings.preferences_pb")

	@Test
	fun aCorruptFileIsReplacedByEmptyPreferences() = runBlocking {
		file.parentFile!!.mkdirs()
		file.writeText("not preferences")
		// Both the store's flow and the serializer on its own turn the unreadable text into an
		// empty map instead of throwing.
		assertEquals(emptyMap<String, Any?>(), DataStoreCore(file).read().first())
		assertEquals(emptyMap<String, Any?>(), file.inputStream().use { StoreSerializer.readFrom(it) })
	}

	@Test
	fun aFailedReadIsThrownAndTriedAgainByTheNextCollection() = runBlocking {
		// Making the store's path a folder makes the first read throw. Once it is deleted, a new
		// collection of the same store reads the absent file as empty, so the failure is not kept.
		file.mkdirs()
		val store = DataStoreCore(file)
		assertThrows(FileNotFoundException::class.java) { runBlocking { store.read().first() } }
		file.delete()
		assertEquals(emptyMap<String, Any?>(), store.read().first())
	}

	@Test
	fun aWriteWhoseFolderCannotBeMadeNamesTheFolder() {
		val blocked = File(dir, "plain").apply { writeText("") }
		val store = DataStoreCore(File(blocked, "settings.preferences_pb"))
		val error = assertThrows(FileNotFoundException::class.java) { runBlocking { store.update(PreferenceKeys.LANGUAGE) { "de" } } }
		assertEquals("The store's folder $blocked is missing or cannot be written", error.message)
	}
}
