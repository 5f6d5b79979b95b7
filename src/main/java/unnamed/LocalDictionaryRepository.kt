/*
 * Keeps the app's list of dictionaries in the `dictionaries` StateFlow, builds and loads their
 * on-disk indexes, and opens dictionary files as streams. Add and register calls merge entries by
 * path, set each entry's enabled flag from the disabled set in settings, and sort by name. Public
 * changes are serialised by indexMutex, while saveChunk takes only dictionaryMutex.
 * indexDictionary hands building to Delegate and deletes partial index files on failure;
 * loadDictionary accepts an index only if its header reads as version 6. Companion helpers choose
 * a plain, gzip or dictzip stream by file suffix and validate index headers.
 */
package unnamed

import android.util.Log
import com.example.research.R
import com.example.research.ReSearchApplication
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.GZIPInputStream
import kotlin.coroutines.CoroutineContext

class LocalDictionaryRepository(
    val application: ReSearchApplication,
    private val settings: DictionarySettings
) : CoroutineScope {
    private val delegate = Delegate(application)

    private val scopeContext: CoroutineContext = Dispatchers.IO
    private val ioContext: CoroutineContext = Dispatchers.IO

    /**
     * A SupervisorJob keeps one failing child, such as the removeIndex launch in deleteDictionary,
     * from cancelling this scope or its other children.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + scopeContext

    val dictionaries = MutableStateFlow<List<DictionaryInfo>>(emptyList())

    val progress = MutableStateFlow(IndexProgress())

    private val writeMutex = Mutex()
    private val stats = IndexStats()

    private val dictionaryMutex = Mutex()

    val indexMutex = Mutex()

    val permits = Semaphore(2)

    @Volatile var pendingTask: PendingTask? = null

    @Volatile var indexJob: Job? = null

    val isIndexing: Boolean
        get() = indexJob?.isActive == true

    suspend fun addDictionary(info: DictionaryInfo) {
        indexMutex.withLock {
            // distinctBy keeps the first entry for each path, so an existing dictionary at the
            // same path wins over [info]. If /x is already listed, adding another /x leaves the
            // old entry.
            registerDictionaries((dictionaries.value + info).distinctBy { d -> d.path })
        }
    }

    suspend fun addDictionaries(list: List<DictionaryInfo>) {
        indexMutex.withLock {
            registerDictionaries((dictionaries.value + list).distinctBy { d -> d.path })
        }
    }

    suspend fun registerDictionaries(list: List<DictionaryInfo>) {
        // This takes one snapshot of the disabled set. The enabled flag is recomputed for every
        // entry, overriding whatever the caller passed in.
        val disabled = settings.disabledDictionaries.first()
        val updated = list.map {
            it.copy(
                enabled = !disabled.contains(it.path)
            )
        }
        dictionaries.value = updated.sortedBy { d -> d.name }
    }

    suspend fun deleteDictionary(info: DictionaryInfo): Outcome<Unit> {
        return try {
            indexMutex.withLock {
                // The list is updated under the lock, but the index is removed in a separate
                // launch that is not awaited. Success is returned before the files are gone, and a
                // failure in removeIndex does not reach this Outcome.
                removeDictionary(info.path)
            }
            launch(scopeContext) {
                delegate.removeIndex(info)
            }
            Outcome.Success(Unit)
        } catch (e: Exception) {
            Outcome.Failure("Failed to delete dictionary", e)
        }
    }

    suspend fun indexDictionary(file: DictionaryFile, listener: IndexListener): Outcome<DictionaryInfo> {
        val indexPath = file.indexPath
        val dictPath = file.path
        val indexFile = File(indexPath)
        try {
            val result = delegate.buildIndex(
                dictPath,
                indexFile.absolutePath,
                listener::onProgress,
                listener::onStatus,
                listener::onLog
            )
            if (!result.failed) {
                val name = File(dictPath).name
                val displayName = formatDictionaryName(name)
                val info = DictionaryInfo(
                    displayName, dictPath, indexPath, true, result.count,
                    meta = DictionaryMeta(result.title, "", "")
                )
                return Outcome.Success(info)
            }
            // A failed build leaves no index behind: both the index file and its sibling .fold
            // file are deleted.
            deleteIndexFiles(indexFile, null)
            return Outcome.Failure(result.message, null)
        } catch (e: Exception) {
            deleteIndexFiles(indexFile, null)
            // The files are deleted first and the cancellation is then rethrown, so cancellation
            // reaches the caller and is not turned into a Failure.
            if (e is CancellationException) throw e
            val errorMsg = e.message ?: application.getString(R.string.error_indexing)
            return Outcome.Failure(errorMsg, e)
        }
    }

    /**
     * A compare-and-set loop that retries when another writer replaces the list between the read
     * and the set. Because it takes no lock, it can run inside or outside indexMutex.
     */
    fun removeDictionary(path: String) {
        while (true) {
            val current = dictionaries.value
            val update = current.filter { it.path != path }
            if (dictionaries.compareAndSet(current, update)) break
        }
    }

    /**
     * Flips the current state rather than taking a target value, and persists it through settings
     * before the flow changes. An unknown path returns early; the return leaves the inline
     * withLock and releases the lock.
     */
    suspend fun setDictionaryEnabled(path: String) {
        indexMutex.withLock {
            val dictionary = dictionaries.value.find { it.path == path }
            if (dictionary == null) {
                return
            }
            val enable = !dictionary.enabled
            settings.setEnabled(path, enable)
            dictionaries.update { list ->
                list.map { info ->
                    if (info.path == path) {
                        info.copy(enabled = enable)
                    } else {
                        info
                    }
                }
            }
        }
    }

    suspend fun loadDictionary(file: DictionaryFile): DictionaryInfo? {
        val dictFile = File(file.path)
        val indexFile = File(file.indexPath)
        // A missing or empty index is removed together with its .fold sibling. A missing
        // dictionary file returns null but leaves the index in place.
        if (!indexFile.exists() || indexFile.length() == 0L) {
            deleteIndexFiles(indexFile, null)
            return null
        }
        if (!dictFile.exists()) return null
        val header = readIndexHeader(indexFile)
        // Any version other than 6, or an unreadable header, is treated as stale: the index is
        // deleted so it can be rebuilt.
        if (header == null || header.version != 6) {
            deleteIndexFiles(indexFile, null)
            return null
        }
        val displayName = formatDictionaryName(file.name.substringBeforeLast('.'))
        val dictAbsolutePath = dictFile.absolutePath
        val meta = withContext(scopeContext) {
            Delegate.readMetadata(dictAbsolutePath)
        }
        return DictionaryInfo(displayName, dictFile.absolutePath, indexFile.absolutePath, true, header.count, meta = meta)
    }

    /** Indexes each of [failed] in its own child of [scope], as many at a time as [permits] allow. */
    fun indexRemaining(
        scope: CoroutineScope,
        failed: List<DictionaryFile>,
        totalEntries: AtomicInteger,
        metas: List<DictionaryFile>,
        lastReported: AtomicInteger,
        processedBytes: AtomicLong
    ) {
        // Each child gets its position i and shares the same atomic counters. They run in the
        // caller's [scope], so cancelling that scope cancels all of them.
        failed.forEachIndexed { i, file ->
            scope.launch {
                ChunkDownloadCoroutine(this@LocalDictionaryRepository, file, totalEntries, failed, metas, i, lastReported, processedBytes)(this)
            }
        }
    }

    /** Adds a dictionary indexed during a scan, which holds indexMutex, so only dictionaryMutex is taken. */
    suspend fun saveChunk(info: DictionaryInfo) {
        dictionaryMutex.withLock {
            registerDictionaries((dictionaries.value + info).distinctBy { d -> d.path })
        }
    }

    suspend fun refreshDictionaries() {
        withContext(ioContext) {
        }
    }

    companion object {
        /**
         * A file that does not exist is not an error. With null [errors], a failed delete is
         * silently ignored.
         */
        fun tryDeleteFile(file: File, name: String?, errors: MutableList<String>?) {
            try {
                if (file.exists() && !file.delete() && errors != null) {
                    errors.add("Failed to delete " + name + ": " + file.absolutePath)
                }
            } catch (e: Exception) {
                errors?.add("Failed to delete " + name + ": " + file.absolutePath + " (" + e.message + ")")
            }
        }

        fun deleteIndexFiles(file: File, errors: MutableList<String>?) {
            tryDeleteFile(file, "index file", errors)
            // parent is null for a bare file name, so "." is used: for "a.idx" the extra file is
            // "./a.idx.fold", resolved against the working directory.
            val parentPath = file.parent ?: "."
            tryDeleteFile(File(parentPath, file.name + ".fold"), "legacy folded index file", errors)
        }

        @Throws(IOException::class)
        fun openDictionaryStream(path: String): InputStream {
            val name = File(path).name
            val lowerCase = name.lowercase(Locale.ROOT)
            // The suffix check is case-insensitive, so "Foo.DSL.GZ" opens as gzip. A ".dsl.dz"
            // file without a dictzip header falls through to plain gzip, and every other name is
            // read as raw bytes.
            if (lowerCase.endsWith(".dsl.dz") && isDictZip(path)) {
                val dictZip = openDictZip(path)
                return DictZipInputStream(dictZip)
            }
            if (!lowerCase.endsWith(".dsl.dz") && !lowerCase.endsWith(".dsl.gz")) {
                return FileInputStream(path)
            }
            return openGzip(path)
        }

        /** Opens [path] as a gzip stream; the file is closed again when its header is not gzip. */
        fun openGzip(path: String): InputStream {
            val file = FileInputStream(path)
            return try { GZIPInputStream(file) } catch (e: IOException) { file.close(); throw e }
        }

        /**
         * If "dict" is missing but "dict.idx" exists, that path's absolute form is returned. If
         * neither exists, [path] comes back unchanged and possibly relative.
         */
        fun resolveIndexPath(path: String): String {
            val file = File(path)
            if (file.exists()) return file.absolutePath
            val indexFile = File("$path.idx")
            return if (indexFile.exists()) indexFile.absolutePath else path
        }

        fun listDictionaries(path: String): List<DictionaryFile> {
            val file = File(path)
            if (!file.exists() || !file.isDirectory) return emptyList()
            // listFiles returns null on an I/O error, which is treated like an empty directory.
            val filteredFiles = file.listFiles(DictionaryFileFilter()) ?: return emptyList()
            return filteredFiles.map {
                val name = it.name
                val absolutePath = it.absolutePath
                // Only the last extension is replaced, so "a.dsl.dz" maps to "a.dsl.idx" in the
                // same folder.
                val idxName = it.name.substringBeforeLast('.') + ".idx"
                DictionaryFile(name, absolutePath, File(it.parent, idxName).absolutePath)
            }
        }

        // Reads the version and entry count from the index header and checks that the
        // declared section table fits into the file; returns null if the header is malformed.
        private fun readIndexHeader(file: File): IndexHeader? {
            try {
                if (file.length() < 8L) return null
                FileInputStream(file).use { stream ->
                    DataInputStream(BufferedInputStream(stream)).use { input ->
                        val version = input.readInt()
                        var count = input.readInt()
                        if (count < 0) return null
                        // For version 6 and above, the second int is read and dropped, and the
                        // entry count comes from the third int.
                        if (version >= 6) {
                            if (file.length() < 16L) return null
                            count = input.readInt()
                            if (count < 0) return null
                        }
                        if (version >= 2) {
                            // offset counts the header bytes consumed so far: version, count and
                            // section count make 12 bytes, plus the extra int for version 6.
                            // Versions below 2 have no section table.
                            var offset = if (version >= 6) 16 else 12
                            if (file.length() < offset) return null
                            val sectionCount = input.readInt()
                            if (sectionCount < 0) return null
                            for (section in 0 until sectionCount) {
                                input.readInt()
                                input.readLong()
                                val length = input.readUnsignedShort()
                                var remaining = length
                                while (remaining > 0) {
                                    val skipped = input.skipBytes(remaining)
                                    // skipBytes returns 0 at end of stream. The EOFException is
                                    // caught below and the header is reported as null.
                                    if (skipped <= 0) throw EOFException()
                                    remaining -= skipped
                                }
                                // Each section record is a 4-byte int, an 8-byte long and a 2-byte
                                // length (14 bytes) plus its payload. In version 6, one section of
                                // length 10 moves offset from 16 to 40, and a file shorter than 40
                                // bytes is rejected.
                                offset += length + 14
                                if (offset > file.length()) return null
                            }
                        }
                        return IndexHeader(version, count)
                    }
                }
            } catch (e: Exception) {
                // Any read failure, including a truncated file, is logged and falls through to
                // return null.
                Log.w("LocalDictionaryRepository", "readIndexHeader() failed: " + e.message)
            }
            return null
        }
    }
}
