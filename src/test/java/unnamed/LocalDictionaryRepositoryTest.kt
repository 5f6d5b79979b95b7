package unnamed

import com.example.research.ReSearchApplication
import java.io.DataInputStream
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalDictionaryRepositoryTest {
	@get:Rule
	val tmp = TemporaryFolder()

	private val app = RuntimeEnvironment.getApplication() as ReSearchApplication
	private val repository get() = app.dictionaryRepository

	private fun folder(): File = tmp.newFolder("dictionaries").also {
		DslFixtures.plain(File(it, "animals.dsl"), DslFixtures.ANIMALS, Charsets.UTF_16LE)
		DslFixtures.dictzip(File(it, "birds.dsl.dz"), DslFixtures.BIRDS, Charsets.UTF_8)
	}

	private fun version(index: File) = DataInputStream(index.inputStream()).use { it.readInt() }

	@Test
	fun scanBuildsEachIndexOnceAndListsTheDictionaries() = runBlocking {
		val dir = folder()
		assertEquals(OperationResult.Success(2), scanDirectory(repository, dir.path))
		val indexes = listOf(File(dir, "animals.idx"), File(dir, "birds.dsl.idx"))
		assertEquals(listOf(6, 6), indexes.map(::version))
		val listed = repository.dictionaries.value
		assertEquals(listOf("animals", "birds"), listed.map { it.name })
		assertEquals(listOf("Animals", "Birds"), listed.map { it.meta.title })
		assertEquals(listOf(4, 3), listed.map { it.count })
		assertTrue(listed.all { it.enabled })
		assertFalse(repository.progress.value.running)

		indexes.forEach { it.setLastModified(1_000_000L) }
		val bytes = indexes.map { it.readBytes() }
		assertEquals(OperationResult.Success(2), scanDirectory(repository, dir.path))
		assertEquals(listOf(1_000_000L, 1_000_000L), indexes.map { it.lastModified() })
		assertEquals(bytes.map { it.toList() }, indexes.map { it.readBytes().toList() })
		assertEquals(listed.map { it.path to it.count }, repository.dictionaries.value.map { it.path to it.count })
	}

	@Test
	fun anOldOrTruncatedIndexIsRebuilt() = runBlocking {
		val dir = folder()
		scanDirectory(repository, dir.path)
		val animals = File(dir, "animals.idx")
		val birds = File(dir, "birds.dsl.idx")
		animals.writeBytes(byteArrayOf(0, 0, 0, 5) + animals.readBytes().copyOfRange(4, animals.length().toInt()))
		birds.writeBytes(birds.readBytes().copyOf(20))

		assertEquals(OperationResult.Success(2), scanDirectory(repository, dir.path))
		assertEquals(listOf(6, 6), listOf(animals, birds).map(::version))
		assertEquals(listOf(4, 3), repository.dictionaries.value.map { it.count })
	}

	@Test
	fun indexingReportsItsOperationsAndAnUnreadableFileLeavesNoIndex() = runBlocking {
		val dir = folder()
		val statuses = mutableListOf<String>()
		val fractions = mutableListOf<Float>()
		val listener = object : IndexListener {
			override fun onProgress(fraction: Float) {
				fractions.add(fraction)
			}

			override fun onStatus(status: String) {
				statuses.add(status)
			}

			override fun onLog(message: String) {}
		}
		val file = LocalDictionaryRepository.listDictionaries(dir.path).first { it.name == "animals.dsl" }
		val built = repository.indexDictionary(file, listener) as Outcome.Success
		assertEquals(4, built.value.count)
		assertEquals(listOf("Parsing file", "Sorting index", "Merging batches", "Writing final index"), statuses.distinct())
		assertEquals(1f, fractions.last())

		File(dir, "broken.dsl.gz").writeBytes("not a gzip stream".toByteArray())
		val broken = LocalDictionaryRepository.listDictionaries(dir.path).first { it.name == "broken.dsl.gz" }
		val failure = repository.indexDictionary(broken, listener) as Outcome.Failure
		assertTrue(failure.message.isNotBlank())
		assertEquals(listOf("broken.dsl.gz"), dir.list()!!.filter { it.startsWith("broken") })
		assertFalse(dir.list()!!.any { it.endsWith(".run") })
	}

	@Test
	fun dictionariesAreEnabledDisabledAndDeleted() = runBlocking {
		val dir = folder()
		scanDirectory(repository, dir.path)
		val birds = repository.dictionaries.value.first { it.name == "birds" }

		repository.setDictionaryEnabled(birds.path)
		assertFalse(repository.dictionaries.value.first { it.path == birds.path }.enabled)
		assertTrue(birds.path in app.settings.disabledDictionaries.first())
		assertEquals(listOf(File(dir, "animals.idx")), app.activeDictionaries)
		repository.setDictionaryEnabled(birds.path)
		assertTrue(repository.dictionaries.value.first { it.path == birds.path }.enabled)
		assertFalse(birds.path in app.settings.disabledDictionaries.first())

		assertEquals(Outcome.Success(Unit), repository.deleteDictionary(birds))
		assertEquals(listOf("animals"), repository.dictionaries.value.map { it.name })
		withTimeout(5_000) { while (File(birds.indexPath).exists() || File(birds.path).exists()) delay(10) }
		// The next start's scan does not bring it back.
		scanDirectory(repository, dir.path)
		assertEquals(listOf("animals"), repository.dictionaries.value.map { it.name })
		// A batch is added beside the listed ones.
		repository.addDictionaries(listOf(birds))
		assertEquals(listOf("animals", "birds"), repository.dictionaries.value.map { it.name })
	}

	@Test
	fun trimCachesEmptiesHalvesAndQuartersTheCaches() = runBlocking {
		val dir = folder()
		scanDirectory(repository, dir.path)
		val index = app.index
		val block = with(index) { app.diskCache.loadAndDeserialize(File(dir, "animals.idx")) }
		for (i in 0 until 8) {
			index.cache.getOrLoad("key$i") { block }
			index.dataCache.put("key$i", SearchResult(emptyList(), emptyList()))
		}
		index.trimCaches(15)
		assertEquals(6, index.cache.entries.size)
		assertEquals(listOf("key2", "key3"), listOf("key1", "key2", "key3").filter { index.dataCache.get(it) != null })
		index.trimCaches(20)
		assertEquals(3, index.cache.entries.size)
		app.onTrimMemory(80)
		assertEquals(0, index.cache.entries.size)
		assertEquals(0L, index.cache.totalSize)
		assertEquals(null, index.dataCache.get("key7"))
	}
}
