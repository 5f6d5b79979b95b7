/*
 * Finds dictionary entries by word prefix using a sampled index. loadAndDeserialize reads a file's
 * header and a table of sample keys with their entry numbers and byte positions. searchEntry
 * binary-searches that table and scans entries from the nearest sample, and readPrefixPage gathers
 * the following entries that share the prefix into a SearchPage. lookupAsync repeats this for each
 * active dictionary on the IO dispatcher, and trimCaches shrinks the caches according to a
 * pressure level.
 */
package unnamed

import com.example.research.ReSearchApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield as yieldNow
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class DictionaryIndex(val app: ReSearchApplication) {

    val cache = SizedCache(1)
    val indexCache = LruCache<String, IndexBlock>(0)
    val dataCache = LruCache<String, LookupResult>(0)
    /**
     * Each thread owns one 4096-byte buffer, which readString reuses for short strings.
     */
    val bufferPool = ThreadLocal.withInitial { ByteArray(4096) }

    companion object {
        @JvmStatic
        fun open(path: String): RandomAccessReader {
            val file = File(path)
            if (!file.exists()) throw FileNotFoundFailure(path, null)
            return RandomAccessReader(file)
        }
    }

    /**
     * Returns the entry number and the first entry not below searchWord, with its word lowercased,
     * or null if that word lacks the prefix, the block has no samples or the scan reaches
     * block.count; on a match the reader is left just past the returned entry.
     */
    suspend fun searchEntry(reader: RandomAccessReader, block: IndexBlock, searchWord: String): Pair<Int, DictEntry>? {
        val offsets = block.offsets
        val positions = block.positions
        val keys = block.keys
        if (positions.isEmpty() || keys.isEmpty()) return null

        // Binary search for the first sampled key that is not below the search word
        var left = 0
        var right = keys.size
        while (left < right) {
            val mid = left + (right - left) / 2
            if (keys[mid] < searchWord) left = mid + 1 else right = mid
        }
        // Scanning starts at the sample just before that key
        val sampleIndex =
            if (keys.isEmpty()) -1
            else if (left <= 0) 0
            else if (left >= keys.size) keys.size - 1
            else left - 1

        // Scanning starts one sample before the lower bound because entries between two samples
        // sort below the later key. For keys apple, mango, zebra, kiwi gives left 1 and sample 0,
        // while zz gives left 3 and sample 2.
        if (sampleIndex < 0 || sampleIndex >= positions.size) return null
        var index = offsets[sampleIndex]
        reader.file.seek(positions[sampleIndex])
        var iteration = 0
        while (index < block.count) {
            if (iteration % 1000 == 0) yieldNow()
            val entry = readEntry(reader, block)
            val word = entry.word.lowercase()
            if (word >= searchWord) {
                return if (word.startsWith(searchWord))
                    index to entry.copy(word = word)
                else
                    null
            }
            index++
            iteration++
        }
        return null
    }

    /**
     * Each file is both the index key and the file that is scanned. Entries accumulate across
     * dictionaries, nextCursor comes from the last dictionary processed, and a dictionary failing
     * with IOException is reported and skipped.
     */
    suspend fun lookupAsync(pattern: String): SearchPage = withContext(Dispatchers.IO) {
        app.activeDictionaries.fold(SearchPage(emptyList(), null)) { result, file ->
            try {
                val block: IndexBlock = app.diskCache.loadAndDeserialize(key = file)
                val page = RandomAccessReader(file).use { reader -> suggest(reader, block, pattern) }
                SearchPage(result.entries + page.entries, page.nextCursor)
            } catch (e: IOException) {
                ErrorLog.report(e)
                result
            }
        }
    }

    suspend fun readIndexBlock(
        input: DataInputStream,
        offset: Int,
        size: Int
    ): IndexBlock {
        val sampleOffsets = mutableListOf<Int>()
        val samplePositions = mutableListOf<Long>()
        val sampleKeys = mutableListOf<String>()

        var sampleCounter = 0
        // Entries start at byte 8, after the version and count ints.
        var position = 8L
        for (i in 0 until size) {
            if (i % 1000 == 0) yieldNow()

            // Every 128th entry is kept as a sample for the binary search
            if (sampleCounter++ % 128 == 0) {
                sampleOffsets.add(i)
                samplePositions.add(position)
            }

            val keyLen = input.readUnsignedShort()
            val key = ByteArray(keyLen)
            input.readFully(key)

            // sampleCounter has already been incremented, so this repeats the test above and keeps
            // each key aligned with its recorded position.
            if ((sampleCounter - 1) % 128 == 0) {
                sampleKeys.add(String(key))
            }

            // Each entry is a length-prefixed key, a length-prefixed value and 12 fixed bytes; a
            // 3-byte key with a 5-byte value advances position by 2+3+2+5+12 = 24.
            val valLen = input.readUnsignedShort()
            input.skipBytes(valLen)
            input.skipBytes(12)

            position += (2 + keyLen + 2 + valLen + 12).toLong()
        }

        return IndexBlock(
            offset,
            size,
            sampleOffsets.toIntArray(),
            samplePositions.toLongArray(),
            sampleKeys.toTypedArray()
        )
    }

    /**
     * Reads a stored table: an int sample count, then for each sample an int entry number, a long
     * position and a length-prefixed key. Zero samples make searchEntry return null for this
     * block.
     */
    suspend fun readSection(input: DataInputStream, offset: Int, size: Int, length: Long): IndexBlock {
        val entryCount = input.readInt()
        if (entryCount < 0) throw IOException("Invalid entry count: $entryCount")
        val offsets = mutableListOf<Int>()
        val positions = mutableListOf<Long>()
        val keys = mutableListOf<String>()
        var position = length + 4L
        var i = 0
        while (i < entryCount) {
            if (i % 1000 == 0) yieldNow()
            offsets.add(input.readInt())
            positions.add(input.readLong())
            val keyLength = input.readUnsignedShort()
            val keyBuf = ByteArray(keyLength)
            input.readFully(keyBuf)
            keys.add(String(keyBuf))
            position += (4 + 8 + 2 + keyLength).toLong()
            i++
        }
        return IndexBlock(offset, size, offsets.toIntArray(), positions.toLongArray(), keys.toTypedArray())
    }

    /**
     * Reads the sample table of the index file [key] (a File or a path): versions 2 and later
     * store it after the header, version 1 has it rebuilt from the entries.
     */
    suspend fun DiskCache.loadAndDeserialize(key: Any): IndexBlock = withContext(Dispatchers.IO) {
        DataInputStream(BufferedInputStream(FileInputStream(key.toString()))).use { input ->
            when (val version = input.readInt()) {
                // Arguments are evaluated before the call, so the entry count is read here ahead
                // of the table, and the version is passed as the offset argument.
                1 -> readIndexBlock(input, version, input.readInt())
                in 2..5 -> readSection(input, version, input.readInt(), 8L)
                // Version 6 has an extra header int, which is read and discarded.
                6 -> {
                    input.readInt()
                    readSection(input, version, input.readInt(), 12L)
                }
                else -> throw IndexException("Unsupported index version $version in $key")
            }
        }
    }

    /**
     * The pattern itself serves as the index file path and as the cache key.
     */
    suspend fun prefetch(pattern: String) { cache.getOrLoad(pattern) { app.diskCache.loadAndDeserialize(key = pattern) } }

    /**
     * Reads one entry at the current file pointer: a length-prefixed word, a length-prefixed
     * group, an 8-byte offset and a 4-byte length, plus, for version 6 and later, a byte whose
     * lowest bit sets color.
     */
    fun readEntry(reader: RandomAccessReader, block: IndexBlock): DictEntry {
        val wordLen = reader.file.readUnsignedShort()
        val word = readString(reader, wordLen)
        val groupLen = reader.file.readUnsignedShort()
        val group = readString(reader, groupLen)
        val offset = reader.file.readLong()
        val length = reader.file.readInt()
        val colorRaw = if (block.version >= 6) reader.file.readUnsignedByte() and 0x01 else 0
        return DictEntry(word, group, offset, length, "", "", color = colorRaw != 0)
    }

    /**
     * Relies on searchEntry having left the reader just past match, and reads on from entry
     * match.first + 1 until the prefix stops matching or block.count is reached; a full page
     * returns a cursor with the next entry number, the file pointer and the prefix.
     */
    suspend fun readPrefixPage(reader: RandomAccessReader, block: IndexBlock, match: Pair<Int, DictEntry>, prefix: String): SearchPage {
        val entries = mutableListOf<DictEntry>()
        entries.add(match.second)
        val first = match.second
        // seen counts distinct targets by length, offset and group; repeats are still listed, so a
        // page of 200 targets can hold more entries.
        val seen = hashSetOf(MatchKey(first.length, first.offset, first.group))
        var index = match.first + 1
        var iteration = 0
        while (index < block.count) {
            // A page ends after 200 distinct targets; the cursor allows continuing from here
            if (seen.size >= 200) return SearchPage(entries, Cursor(index, reader.file.filePointer, prefix))
            if (iteration % 1000 == 0) yieldNow()
            val entry = readEntry(reader, block)
            val word = entry.word.lowercase()
            if (!word.startsWith(prefix)) {
                break
            }
            seen.add(MatchKey(entry.length, entry.offset, entry.group))
            entries.add(entry.copy(word = word))
            index++
            iteration++
        }
        return SearchPage(entries, null)
    }

    /**
     * Lengths can reach 65535. Up to 4096 bytes the pooled buffer is reused; the String copies the
     * bytes, so the next call may overwrite the buffer.
     */
    fun readString(reader: RandomAccessReader, length: Int): String {
        if (length <= 4096) {
            val buffer: ByteArray = bufferPool.get() ?: error("Entry buffer pool exhausted")
            reader.file.readFully(buffer, 0, length)
            return String(buffer, 0, length)
        }
        val buffer = ByteArray(length)
        reader.file.readFully(buffer)
        return String(buffer)
    }

    suspend fun suggest(reader: RandomAccessReader, block: IndexBlock, pattern: String): SearchPage {
        val match = searchEntry(reader, block, pattern)
            ?: return SearchPage(emptyList(), null)
        return readPrefixPage(reader, block, match, pattern)
    }

    /**
     * Level 80 or above empties cache, 20 or above removes half its entries and 15 or above a
     * quarter, at least one if any exist. Keys are taken in the map's iteration order and each
     * byteSize is subtracted; with 10 entries, levels 20 and 15 remove 5 and 2.
     */
    fun trimCaches(level: Int) {
        synchronized(cache.entries) {
            when {
                level >= 80 -> {
                    cache.entries.clear()
                    cache.totalSize = 0L
                }

                level >= 20 -> {
                    val toRemove = maxOf(1, cache.entries.size / 2)
                    cache.entries.keys.toList().take(toRemove).forEach { key ->
                        val removed = cache.entries.remove(key)
                        if (removed != null) cache.totalSize -= removed.byteSize
                    }
                }

                level >= 15 -> {
                    val toRemove = maxOf(1, cache.entries.size / 4)
                    cache.entries.keys.toList().take(toRemove).forEach { key ->
                        val removed = cache.entries.remove(key)
                        if (removed != null) cache.totalSize -= removed.byteSize
                    }
                }
            }
        }
        indexCache.trim(level)
        dataCache.trim(level)
    }
}
