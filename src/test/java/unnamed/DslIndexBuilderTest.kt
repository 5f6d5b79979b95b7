/*
 * Builds indexes for DSL dictionaries written by DslFixtures and checks the index file the
 * repository writes. The file holds a versioned block of sorted headwords with sample keys, and an
 * entry per headword giving the offset and length of its card in the decompressed dictionary.
 * build finds the dictionary through LocalDictionaryRepository.listDictionaries and indexes it,
 * while entries loads the block and reads every entry in order from the first position. Further
 * tests cover deletion of broken index files on load, refusal of an unknown version, and the
 * dictzip reader on its own.
 */
package unnamed

import com.example.research.ReSearchApplication
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DslIndexBuilderTest {
	@get:Rule
	val tmp = TemporaryFolder()

	private val app = RuntimeEnvironment.getApplication() as ReSearchApplication
	private val repository get() = app.dictionaryRepository
	/**
	 * Discards progress, status and log messages during indexing.
	 */
	private val quiet = object : IndexListener {
		override fun onProgress(fraction: Float) {}
		override fun onStatus(status: String) {}
		override fun onLog(message: String) {}
	}

	private suspend fun build(file: File): DictionaryFile {
		// The listing supplies the metadata, including the indexPath the tests read back.
		val meta = LocalDictionaryRepository.listDictionaries(file.parent).first { it.name == file.name }
		assertTrue(repository.indexDictionary(meta, quiet) is Outcome.Success)
		return meta
	}

	private fun entries(indexPath: String): List<DictEntry> = runBlocking {
		val block = with(app.index) { app.diskCache.loadAndDeserialize(indexPath) }
		// Entries are stored one after another from positions[0], so reading count entries after
		// one seek returns them all in index order.
		DictionaryIndex.open(indexPath).use { reader ->
			reader.file.seek(block.positions[0])
			List(block.count) { app.index.readEntry(reader, block) }
		}
	}

	@Test
	fun indexHoldsSortedHeadwordsWithTheirCardsAndEvery128thAsSample() = runBlocking {
		// UTF-16LE doubles the bytes of each line, so the 4000 cards make a dictionary of several
		// dictzip chunks.
		val dict = DslFixtures.dictzip(tmp.newFile("numbers.dsl.dz"), DslFixtures.numbered(4000), Charsets.UTF_16LE)
		val meta = build(dict)
		val block = with(app.index) { app.diskCache.loadAndDeserialize(meta.indexPath) }
		assertEquals(6, block.version)
		assertEquals(4000, block.count)
		// Every 128th headword is a sample: offsets 0, 128, … 3968 give 32 keys, each the headword
		// at that offset, such as ab0128 for 128.
		assertEquals((0 until 4000 step 128).toList(), block.offsets.toList())
		assertEquals(block.offsets.map { "ab%04d".format(it) }, block.keys.toList())
		RandomAccessReader(File(meta.indexPath)).use { reader ->
			reader.file.seek(block.positions[3])
			assertEquals("ab0384", app.index.readEntry(reader, block).word)
		}
		// The last card lies past the first 58315-byte dictzip chunk; its bytes are its lines.
		val last = entries(meta.indexPath).last()
		val card = LocalDictionaryRepository.openDictionaryStream(dict.path).use {
			// The entry's offset counts bytes of the decompressed stream, so skipping that many
			// bytes reaches the card.
			it.skip(last.offset)
			// readNBytes keeps reading until the array is full or the stream ends, so a short read
			// from a chunk cannot cut the card.
			ByteArray(last.length).also { bytes -> it.readNBytes(bytes, 0, bytes.size) }
		}
		assertTrue(last.offset > 58315)
		assertEquals("ab3999\n\tcard 3999\n", String(card, Charsets.UTF_16LE))
	}

	@Test
	fun headwordsSortCaseBlindAndShareTheirCard() = runBlocking {
		val meta = build(DslFixtures.plain(tmp.newFile("animals.dsl"), DslFixtures.ANIMALS, Charsets.UTF_16LE))
		val words = entries(meta.indexPath)
		// Sorting ignores case and the braced part is dropped from the headword, so aardvark comes
		// first and Cat sorts between aardvark and dog.
		assertEquals(listOf("aardvark", "Cat", "dog", "puppy"), words.map { it.word })
		val dog = words[2]
		val puppy = words[3]
		// dog and puppy head the same card, so both entries point to the same byte range.
		assertEquals(dog.offset to dog.length, puppy.offset to puppy.length)
		assertEquals(listOf("animals.dsl"), words.map { it.group }.distinct())
		// For a plain file the offsets are file offsets, so the card's bytes can be cut straight
		// from the raw file.
		val bytes = File(meta.path).readBytes().copyOfRange(dog.offset.toInt(), (dog.offset + dog.length).toInt())
		assertEquals("dog\npuppy\n\t[m1]собака[/m]\n\t[m1]пёс[/m]\n", String(bytes, Charsets.UTF_16LE))
	}

	@Test
	fun unreadableOrStaleIndexesAreDeletedOnLoad() = runBlocking {
		val dict = DslFixtures.gzip(tmp.newFile("birds.dsl.gz"), DslFixtures.BIRDS, Charsets.UTF_8)
		val meta = build(dict)
		val index = File(meta.indexPath)
		val good = index.readBytes()
		// BIRDS has three headwords, so a good index loads with count 3.
		assertEquals(3, repository.loadDictionary(meta)!!.count)

		// Each case is an index the loader must reject: empty, cut to 12 or 30 bytes, the first
		// eight bytes replaced by version 6 and four 0xFF bytes, and version 5.
		val broken = listOf(
			ByteArray(0),
			good.copyOf(12),
			good.copyOf(30),
			byteArrayOf(0, 0, 0, 6, -1, -1, -1, -1) + good.copyOfRange(8, good.size),
			byteArrayOf(0, 0, 0, 5) + good.copyOfRange(4, good.size),
		)
		for (bytes in broken) {
			index.writeBytes(bytes)
			assertNull(repository.loadDictionary(meta))
			// Loading an unreadable index both returns null and removes the file.
			assertFalse(index.exists())
		}
		// With no index file left, loading still returns null.
		assertNull(repository.loadDictionary(meta))
	}

	@Test
	fun anIndexOfAnUnknownVersionIsRefused() = runBlocking {
		// Version 9 is not one the reader accepts, and the exception message must name it.
		val index = tmp.newFile("odd.idx").apply { writeBytes(byteArrayOf(0, 0, 0, 9, 0, 0, 0, 0)) }
		try {
			with(app.index) { app.diskCache.loadAndDeserialize(index) }
			fail()
		} catch (e: IndexException) {
			assertTrue(e.message!!.contains("9"))
		}
	}

	@Test
	fun dictZipIsReadChunkByChunkAndSkipsAcrossChunks() {
		val text = DslFixtures.numbered(6000)
		val dz = DslFixtures.dictzip(tmp.newFile("n.dsl.dz"), text, Charsets.UTF_8)
		val expected = DslFixtures.encode(text, Charsets.UTF_8)
		// isDictZip tells dictzip from plain gzip of the same text; a dictzip file cut to 20 bytes
		// fails it too.
		assertTrue(isDictZip(dz.path))
		assertFalse(isDictZip(DslFixtures.gzip(tmp.newFile("n.dsl.gz"), text, Charsets.UTF_8).path))
		// 6000 numbered cards in UTF-8 fill exactly two chunks.
		assertEquals(2, openDictZip(dz.path).count)
		DictZipInputStream(openDictZip(dz.path)).use { assertArrayEquals(expected, it.readBytes()) }
		DictZipInputStream(openDictZip(dz.path)).use {
			// Two skips total 60,100 bytes, so the next read returns the source byte at that
			// offset, masked to 0–255 as read() returns it.
			it.skip(100)
			it.skip(60_000)
			assertEquals(expected[60_100].toInt() and 0xff, it.read())
		}
		RandomAccessFile(dz, "rw").use { it.setLength(20) }
		assertFalse(isDictZip(dz.path))
	}
}
