package unnamed

import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.zip.Inflater

/**
 * The chunk table of a dictzip file: every chunk of [chunkLength] uncompressed bytes is deflated
 * on its own, [sizes] holds their compressed sizes and [dataStart] where the first one begins.
 */
class DictZipHandle(val path: String, val chunkLength: Int, val sizes: IntArray, val dataStart: Long) {
	val count: Int get() = sizes.size

	/** Where each chunk starts in the file, with the end of the last one added. */
	val chunkOffsets: LongArray by lazy {
		val offsets = LongArray(count + 1)
		offsets[0] = dataStart
		// Example: dataStart 100 and sizes [40, 60] give [100, 140, 200].
		for (i in sizes.indices) offsets[i + 1] = offsets[i] + sizes[i]
		offsets
	}
}

/** True when [path] is a gzip file whose extra field holds a dictzip "RA" chunk table. */
fun isDictZip(path: String): Boolean =
	try {
		openDictZip(path)
		true
	} catch (e: IOException) {
		false
	}

/** Reads the gzip header of [path] and its "RA" chunk table; throws when it has none. */
fun openDictZip(path: String): DictZipHandle {
	RandomAccessFile(File(path), "r").use { file ->
		val header = ByteArray(10)
		file.readFully(header)
		if (header[0] != 0x1f.toByte() || header[1] != 0x8b.toByte() || header[2].toInt() != 8) throw IOException("Not a gzip file: $path")
		val flags = header[3].toInt()
		if (flags and 0x04 == 0) throw IOException("No extra field in $path")
		// The extra length counts from just after its own two bytes, so the end is its value plus
		// the position after reading it.
		val extraEnd = readShortLe(file) + file.filePointer
		var table: Pair<Int, IntArray>? = null
		// Each subfield starts with four bytes, two id bytes and a length; a shorter rest ends the
		// walk.
		while (file.filePointer + 4 <= extraEnd) {
			val id1 = file.read()
			val id2 = file.read()
			val length = readShortLe(file)
			if (id1 == 'R'.code && id2 == 'A'.code) {
				// Skips the table's version; then come the chunk length, the chunk count and that
				// many compressed sizes, all 16-bit little-endian.
				readShortLe(file)
				val chunkLength = readShortLe(file)
				table = chunkLength to IntArray(readShortLe(file)) { readShortLe(file) }
			} else {
				file.seek(file.filePointer + length)
			}
		}
		val (chunkLength, sizes) = table ?: throw IOException("No dictzip chunk table in $path")
		file.seek(extraEnd)
		// The optional name and comment end with a zero byte; a header CRC takes two bytes.
		if (flags and 0x08 != 0) while (file.read() > 0) continue
		if (flags and 0x10 != 0) while (file.read() > 0) continue
		if (flags and 0x02 != 0) file.seek(file.filePointer + 2)
		return DictZipHandle(path, chunkLength, sizes, file.filePointer)
	}
}

private fun readShortLe(file: RandomAccessFile): Int {
	val low = file.read()
	val high = file.read()
	if (high < 0) throw EOFException()
	// Only high needs the check: if low hit the end of file, high did too.
	return low or (high shl 8)
}

/**
 * The uncompressed data of a dictzip file, inflated one chunk at a time; [skip] moves to the
 * chunk that holds the target without inflating the ones before it.
 */
class DictZipInputStream(private val handle: DictZipHandle) : InputStream() {
	private val file = RandomAccessFile(File(handle.path), "r")
	private val inflater = Inflater(true)
	private var chunk = ByteArray(0)
	private var chunkIndex = -1
	private var position = 0L

	override fun read(): Int {
		val one = ByteArray(1)
		return if (read(one, 0, 1) < 0) -1 else one[0].toInt() and 0xff
	}

	override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
		if (length == 0) return 0
		// Example: chunkLength 58315 and position 60000 give chunk 1 at offset 1685.
		val index = (position / handle.chunkLength).toInt()
		if (index >= handle.count) return -1
		if (index != chunkIndex) loadChunk(index)
		val at = (position - index.toLong() * handle.chunkLength).toInt()
		// Only the last chunk is short, so reading past it is the end of the data.
		if (at >= chunk.size) return -1
		val n = minOf(length, chunk.size - at)
		System.arraycopy(chunk, at, buffer, offset, n)
		position += n
		return n
	}

	override fun skip(n: Long): Long {
		if (n <= 0) return 0
		// Only the position moves; the chunk is loaded on the next read, and a skip past the end
		// makes that read give -1.
		position += n
		return n
	}

	override fun close() {
		inflater.end()
		file.close()
	}

	private fun loadChunk(index: Int) {
		val compressed = ByteArray(handle.sizes[index])
		file.seek(handle.chunkOffsets[index])
		file.readFully(compressed)
		// A chunk is either a finished deflate stream or one ended by a full flush; both inflate alone.
		inflater.reset()
		inflater.setInput(compressed)
		val out = ByteArray(handle.chunkLength)
		var size = 0
		// Stops at a full chunk, at the end of the deflate stream, or when the input runs out as
		// after a full flush.
		while (size < out.size && !inflater.finished() && !inflater.needsInput()) {
			size += inflater.inflate(out, size, out.size - size)
		}
		chunk = if (size == out.size) out else out.copyOf(size)
		chunkIndex = index
	}
}
