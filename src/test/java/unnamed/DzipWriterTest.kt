/*
 * Writes a dictzip file through DzipWriter in DZIP_CHUNK_LENGTH pieces and reads it back three
 * ways. It reads through LocalDictionaryRepository, through a plain GZIPInputStream, and through
 * DictZipInputStream after skipping to chosen offsets. A second test checks that isDictZip rejects
 * a plain gzip file of the same text.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DzipWriterTest {
	@get:Rule
	val tmp = TemporaryFolder()

	/**
	 * Appends lines until there are at least 2 × DZIP_CHUNK_LENGTH + 1000 characters, so chunking
	 * gives two full chunks and a shorter third.
	 */
	private val text = buildString {
		var i = 0
		while (length < 2 * DZIP_CHUNK_LENGTH + 1000) append("word${i++}\n\tentry ${i * 7}\n")
	}.toByteArray()

	private fun writeDictZip(file: File) {
		file.outputStream().use { out ->
			DzipWriter(out, file.name).use { writer ->
				text.asList().chunked(DZIP_CHUNK_LENGTH).forEach { writer.addChunk(it.toByteArray(), it.size) }
				writer.finish()
			}
		}
	}

	@Test
	fun chunksReadBackWholeAndFromAnyOffset() {
		val file = tmp.newFile("en.dsl.dz")
		writeDictZip(file)

		assertTrue(isDictZip(file.path))
		assertArrayEquals(text, LocalDictionaryRepository.openDictionaryStream(file.path).use { it.readBytes() })
		// A plain gzip reader decodes the whole dictzip file, so the file is also valid gzip.
		assertArrayEquals(text, GZIPInputStream(file.inputStream()).use { it.readBytes() })
		// Offsets at the start, three bytes before the end of the first chunk, and ten bytes into
		// the third chunk.
		for (offset in listOf(0L, DZIP_CHUNK_LENGTH - 3L, 2L * DZIP_CHUNK_LENGTH + 10)) {
			DictZipInputStream(openDictZip(file.path)).use { input ->
				var skipped = 0L
				// skip may return fewer bytes than asked, so it is called until the total reaches
				// the offset.
				while (skipped < offset) skipped += input.skip(offset - skipped)
				assertArrayEquals("offset $offset", text.copyOfRange(offset.toInt(), text.size), input.readBytes())
			}
		}
	}

	@Test
	fun plainGzipIsNotDictZip() {
		val file = tmp.newFile("en.dsl.gz")
		file.writeBytes(ByteArrayOutputStream().also { b -> GZIPOutputStream(b).use { it.write(text) } }.toByteArray())
		assertFalse(isDictZip(file.path))
	}
}
