package unnamed

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.charset.Charset
import java.util.Locale
import java.util.PriorityQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Every 128th merged entry is sampled: entries 0, 128, 256 and so on.
 */
private const val SAMPLE_INTERVAL = 128
/**
 * The number of entries held in memory before a batch is sorted and spilled to a run file.
 */
private const val BATCH_SIZE = 100_000
private const val LINE_FEED: Byte = 10

/** One headword as parsed: [key] is the lower-cased word the index is sorted by. */
private class RawEntry(val word: String, val key: String, val offset: Long, val length: Int)

/**
 * Ties on the key fall to the offset and then the word. The same total order is then used by every
 * run and by the merge.
 */
private val entryOrder = compareBy<RawEntry>({ it.key }, { it.offset }, { it.word })

/**
 * Builds the version-6 index of the DSL dictionary [dictPath] (plain, gzip or dictzip) at
 * [indexPath]: every headword with the byte offset and length of its card in the uncompressed
 * data, sorted by the lower-cased word, with a sample table of every 128th entry. The cards are
 * sorted in batches that are spilled to files and then merged, so a large dictionary does not
 * have to fit in memory. Reports the operation names through [onStatus] and the fraction done
 * through [onProgress]; an unreadable file gives a failed result and leaves no index.
 */
suspend fun buildDslIndex(
	dictPath: String,
	indexPath: String,
	onProgress: (Float) -> Unit,
	onStatus: (String) -> Unit,
	onLog: (String) -> Unit
): IndexBuildResult = withContext(Dispatchers.IO) {
	// Made absolute so that parentFile is not null for a bare file name.
	val indexFile = File(indexPath).absoluteFile
	val dir = indexFile.parentFile
	val runs = ArrayList<File>()
	val entriesFile = File(dir, indexFile.name + ".entries")
	val tmpFile = File(dir, indexFile.name + ".tmp")
	var done = false
	// Starts at -1 so that the first call, at 0%, is passed on.
	var lastPercent = -1
	// Only a change of whole percent is reported. For example, 0.701 and 0.709 both give 70, so
	// only the first is passed on.
	val progress = { fraction: Float ->
		val percent = (fraction * 100).toInt()
		if (percent != lastPercent) {
			lastPercent = percent
			onProgress(fraction)
		}
	}
	try {
		onStatus("Parsing file")
		// At least 1 so that the division below never divides by zero.
		val total = uncompressedSize(dictPath).coerceAtLeast(1L)
		val batch = ArrayList<RawEntry>()
		val reader = DslReader(BufferedInputStream(LocalDictionaryRepository.openDictionaryStream(dictPath), 65536))
		reader.use {
			while (true) {
				// Checked once per card so that cancelling stops the parse soon. The finally block
				// removes partial files.
				currentCoroutineContext().ensureActive()
				val card = reader.nextCard() ?: break
				// Each headword of a card gets its own entry pointing at the same card bytes.
				for (word in card.words) batch.add(RawEntry(word, word.lowercase(), card.offset, card.length))
				if (batch.size >= BATCH_SIZE) {
					onStatus("Sorting index")
					// writeRun empties the batch, so the next batch starts from zero.
					runs.add(writeRun(batch, dir))
					onStatus("Parsing file")
				}
				// Parsing is the first 70% of the progress. It is capped at 1 because a gzip
				// trailer's size is modulo 4 GiB and can be below the bytes read.
				progress(0.7f * minOf(1f, reader.position.toFloat() / total))
			}
		}
		onStatus("Sorting index")
		// Spills the last partial batch. With no cards at all, runs is empty and the merge gives
		// nothing.
		if (batch.isNotEmpty()) runs.add(writeRun(batch, dir))

		onStatus("Merging batches")
		// Every entry carries the dictionary's file name as its group.
		val group = File(dictPath).name.toByteArray(Charsets.UTF_8)
		val samples = ArrayList<Triple<Int, Long, ByteArray>>()
		var count = 0
		DataOutputStream(BufferedOutputStream(FileOutputStream(entriesFile), 65536)).use { out ->
			mergeRuns(runs) { entry ->
				val word = entry.word.toByteArray(Charsets.UTF_8)
				// writeShort keeps only 16 bits, so a longer word would corrupt its entry. Such
				// words are skipped and neither counted nor sampled.
				if (word.size > 0xffff) {
					onLog("Skipped a headword of ${word.size} bytes")
					return@mergeRuns
				}
				// A sample records the entry number, its byte position in the entries data and its
				// sort key, taken before the entry is written.
				if (count % SAMPLE_INTERVAL == 0) samples.add(Triple(count, out.size().toLong(), entry.key.toByteArray(Charsets.UTF_8)))
				// Entry layout: word length (2), word, group length (2), group, offset (8), card
				// length (4), a zero byte.
				out.writeShort(word.size)
				out.write(word)
				out.writeShort(group.size)
				out.write(group)
				out.writeLong(entry.offset)
				out.writeInt(entry.length)
				out.writeByte(0)
				count++
			}
		}
		progress(0.9f)
		// With no entries the result is failed, like an IO error, and no index is written.
		if (count == 0) return@withContext IndexBuildResult(true, 0, reader.title, "No entries found in ${File(dictPath).name}")

		onStatus("Writing final index")
		// Entries follow the header (16 bytes) and the sample table (14 bytes plus the key each).
		val entriesStart = 16L + samples.sumOf { 14L + it.third.size }
		DataOutputStream(BufferedOutputStream(FileOutputStream(tmpFile), 65536)).use { out ->
			out.writeInt(6)
			out.writeInt(count)
			out.writeInt(count)
			out.writeInt(samples.size)
			for ((entryNo, position, key) in samples) {
				out.writeInt(entryNo)
				// Sample positions were counted within the entries data, so the header and table
				// size are added. For example, two samples with 3- and 5-byte keys put entry 0 at
				// 16 + 17 + 19 = 52.
				out.writeLong(entriesStart + position)
				out.writeShort(key.size)
				out.write(key)
			}
			FileInputStream(entriesFile).use { it.copyTo(out, 65536) }
		}
		// A cancel here still leaves any old index in place. The finally block removes tmpFile.
		currentCoroutineContext().ensureActive()
		// The old index is deleted first, since renameTo may fail onto an existing file. If either
		// step fails, done stays false and tmpFile is deleted.
		if ((indexFile.exists() && !indexFile.delete()) || !tmpFile.renameTo(indexFile)) {
			throw IOException("Cannot write ${indexFile.path}")
		}
		done = true
		progress(1f)
		onLog("Indexed $count headwords of ${File(dictPath).name}")
		IndexBuildResult(false, count, reader.title, "")
	} catch (e: IOException) {
		onLog("Indexing ${File(dictPath).name} failed: ${e.message}")
		IndexBuildResult(true, 0, "", e.message ?: e.toString())
	} finally {
		// Runs and the entries file are always removed. tmpFile remains only as the renamed index.
		runs.forEach { it.delete() }
		entriesFile.delete()
		if (!done) tmpFile.delete()
	}
}

/** Sorts [batch] into a run file of (word, offset, length) records and empties it. */
private fun writeRun(batch: ArrayList<RawEntry>, dir: File): File {
	// Each run must be sorted in the same order that the merge uses.
	batch.sortWith(entryOrder)
	// Run files are made beside the index, in its folder.
	val file = File.createTempFile("index", ".run", dir)
	DataOutputStream(BufferedOutputStream(FileOutputStream(file), 65536)).use { out ->
		for (entry in batch) {
			// writeUTF takes at most 65535 encoded bytes. A longer word throws
			// UTFDataFormatException, an IOException, which fails the whole build.
			out.writeUTF(entry.word)
			out.writeLong(entry.offset)
			out.writeInt(entry.length)
		}
	}
	batch.clear()
	return file
}

/** Hands the entries of the sorted [runs] to [consumer] in one sorted sequence. */
private suspend fun mergeRuns(runs: List<File>, consumer: (RawEntry) -> Unit) {
	// All runs are open at once, with one stream each.
	val inputs = runs.map { DataInputStream(BufferedInputStream(FileInputStream(it), 65536)) }
	try {
		// The capacity is at least 1, so zero runs is allowed. Each head carries its run's index
		// so that the next entry is read from the same run.
		val heads = PriorityQueue<Pair<RawEntry, Int>>(maxOf(1, runs.size)) { a, b -> entryOrder.compare(a.first, b.first) }
		inputs.forEachIndexed { i, input -> readRunEntry(input)?.let { heads.add(it to i) } }
		var merged = 0
		while (true) {
			val (entry, run) = heads.poll() ?: break
			consumer(entry)
			readRunEntry(inputs[run])?.let { heads.add(it to run) }
			// Cancellation is checked only every 10,000 entries to keep the loop cheap.
			if (++merged % 10_000 == 0) currentCoroutineContext().ensureActive()
		}
	} finally {
		inputs.forEach { it.close() }
	}
}

private fun readRunEntry(input: DataInputStream): RawEntry? {
	val word = try {
		input.readUTF()
	} catch (e: EOFException) {
		// The end of a run is detected only at the start of a record. A file ending partway
		// through a record throws.
		return null
	}
	// The key is recomputed rather than stored, in the same way it was made before the run was
	// sorted.
	return RawEntry(word, word.lowercase(), input.readLong(), input.readInt())
}

/** The uncompressed size: gzip and dictzip keep it (modulo 4 GiB) in their last four bytes. */
private fun uncompressedSize(path: String): Long {
	val file = File(path)
	val lower = path.lowercase(Locale.ROOT)
	// Plain files, and compressed files too short for a trailer, use the file length.
	if ((!lower.endsWith(".dz") && !lower.endsWith(".gz")) || file.length() < 4) return file.length()
	RandomAccessFile(file, "r").use { raf ->
		raf.seek(raf.length() - 4)
		var size = 0L
		// Little-endian: byte i is shifted by 8*i. For example, bytes 00 10 00 00 give 4096.
		for (i in 0 until 4) size = size or ((raf.read().toLong() and 0xff) shl (8 * i))
		return size
	}
}

/** The headwords of one card and where the card lies in the uncompressed data. */
class DslCard(val words: List<String>, val offset: Long, val length: Int)

/**
 * {...} parts are removed from a headword. They run from '{' to the first '}'.
 */
private val unsortedPart = Regex("""\{[^}]*}""")
/**
 * A backslash pair becomes its second character, so \[ gives [.
 */
private val escape = Regex("""\\(.)""")

/**
 * Reads a DSL file line by line in its own encoding (as [DslText.charsetOf] tells it from the first
 * 64 KiB), keeping each line's byte position. Header lines start with '#'; a headword
 * starts a line, the card's body lines are indented, and headwords in a row share one card.
 */
class DslReader(private val input: InputStream) : AutoCloseable {
	var position = 0L
		private set
	var title = ""
		private set
	private val charset: Charset
	private val unit: Int
	private val lineFeedIndex: Int
	private val buffer = ByteArray(65536)
	private var bufferPosition = 0
	private var bufferLength = 0
	private var pending: Line? = null

	private class Line(val start: Long, val end: Long, val text: String)

	init {
		/**
		 * The charset is taken from the first fill, and those bytes stay in the buffer to be read
		 * as lines.
		 */
		charset = DslText.charsetOf(buffer, fill())
		/**
		 * The size of a code unit in bytes: 1 for UTF-8, 2 for either UTF-16.
		 */
		unit = if (charset == Charsets.UTF_8) 1 else 2
		/**
		 * The byte of a UTF-16 unit that holds the 10 of '\n'. It is the second byte in
		 * big-endian.
		 */
		lineFeedIndex = if (charset == Charsets.UTF_16BE) 1 else 0
	}

	/** The next card, or null at the end of the file. */
	fun nextCard(): DslCard? {
		// A headword read past the end of the previous card starts this one.
		var line = pending ?: readLine() ?: return null
		pending = null
		while (!isHeadword(line.text)) {
			// #NAME is taken from header lines before a card. 5 is the length of "#NAME".
			if (line.text.startsWith("#NAME")) title = line.text.substring(5).trim().trim('"')
			line = readLine() ?: return null
		}
		val words = ArrayList<String>()
		val start = line.start
		var end = line.end
		var bodySeen = false
		while (true) {
			val text = line.text
			when {
				// A headword after body lines begins the next card, so it is kept in pending.
				isHeadword(text) && bodySeen -> {
					pending = line
					break
				}
				// Headwords in a row before any body share this card. A headword that cleans to
				// nothing adds no word.
				isHeadword(text) -> {
					headword(text)?.let { words.add(it) }
					end = line.end
				}
				// Blank lines do not move end, so trailing blank lines fall outside the card's
				// length.
				text.isNotBlank() -> {
					bodySeen = true
					end = line.end
				}
			}
			line = readLine() ?: break
		}
		// The card covers the bytes from its first headword line to its last non-blank line.
		return DslCard(words, start, (end - start).toInt())
	}

	override fun close() = input.close()

	/**
	 * Lines starting with a space, a tab, '#' or "{{" are never headwords.
	 */
	private fun isHeadword(text: String): Boolean =
		text.isNotBlank() && text[0] != ' ' && text[0] != '\t' && text[0] != '#' && !text.startsWith("{{")

	/** The headword without its unsorted {...} parts and escapes; null when nothing is left. */
	private fun headword(text: String): String? =
		text.replace(unsortedPart, "").replace(escape, "$1").trim().ifEmpty { null }

	/** Refills the buffer; the number of bytes in it, 0 at the end. */
	private fun fill(): Int {
		bufferLength = 0
		bufferPosition = 0
		while (bufferLength < buffer.size) {
			val n = input.read(buffer, bufferLength, buffer.size - bufferLength)
			if (n < 0) break
			bufferLength += n
		}
		return bufferLength
	}

	private fun readLine(): Line? {
		val bytes = ByteArrayOutputStream(128)
		val start = position
		while (true) {
			// Stops at the end of data. In UTF-16 this includes a trailing odd byte that makes no
			// whole unit.
			if (bufferLength - bufferPosition < unit && fill() < unit) break
			val first = buffer[bufferPosition]
			val second = if (unit == 2) buffer[bufferPosition + 1] else 0
			bytes.write(buffer, bufferPosition, unit)
			bufferPosition += unit
			position += unit
			// A line ends at '\n': its code unit holds 10 and, in UTF-16, a zero byte.
			if (if (lineFeedIndex == 0) first == LINE_FEED && second == 0.toByte() else second == LINE_FEED && first == 0.toByte()) break
		}
		// Nothing read means the end of the file.
		if (position == start) return null
		// A byte order mark belongs to no line's text.
		return Line(start, position, String(bytes.toByteArray(), charset).trimStart('\uFEFF').trimEnd('\n', '\r'))
	}
}
