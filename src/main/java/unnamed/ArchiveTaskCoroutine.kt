/*
 * Decompresses a gzip document between two content URIs, and scans a directory to index
 * dictionaries into a LocalDictionaryRepository. The scan holds the repository's indexMutex for
 * its whole run. It loads every dictionary once and passes those that fail to indexRemaining while
 * reporting progress. On every exit it resets the repository's shared indexing state.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.example.research.R
import java.io.BufferedInputStream
import java.util.zip.GZIPInputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/** Streams the gzip stream into the output, yielding after every 2 MB written. */
internal suspend fun decompressGzip(context: Context, source: Uri, target: Uri): Result<Unit> {
    // Any exception but cancellation, including a corrupt gzip stream, becomes a failed Result
    // rather than being thrown.
    return try {
        val input = context.contentResolver.openInputStream(source)
            ?: return Result.failure(Exception(context.getString(R.string.archive_failed_open_source_file)))
        input.use {
            // Mode "wt" truncates any existing content at the target, so a shorter result leaves
            // no stale trailing bytes.
            val out = context.contentResolver.openOutputStream(target, "wt")
                ?: return Result.failure(Exception(context.getString(R.string.archive_failed_create_output_file)))
            out.use {
                // Constructing GZIPInputStream reads the header, so a non-gzip source fails here
                // and becomes a failed Result.
                GZIPInputStream(input).use { gz ->
                    val buffered = BufferedInputStream(gz)
                    // Prefix the output with a UTF-8 byte order mark for this encoding.
                    if (detectTextEncoding(buffered) == TextEncoding.UTF8) out.write(byteArrayOf(0xEF.toByte(), 0xBB.toByte(), 0xBF.toByte()))
                    val chunk = ByteArray(64 * 1024)
                    var sinceYield = 0
                    while (true) {
                        // A read may return fewer than 64 KiB, so only count bytes are written
                        // from the chunk.
                        val count = buffered.read(chunk); if (count == -1) break
                        out.write(chunk, 0, count); sinceYield += count
                        // With full 64 KiB reads this yields every 32 chunks (2,097,152 bytes).
                        // Yield also throws if the coroutine was cancelled, and the catch below
                        // rethrows that.
                        if (sinceYield >= 2 * 1024 * 1024) { sinceYield = 0; yield() }
                    }
                }
            }
        }
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}

/**
 * Refuses to start while repository.isIndexing is set, and runs all work on the IO dispatcher.
 */
suspend fun scanDirectory(repository: LocalDictionaryRepository, path: String): OperationResult<Int> =
    withContext(Dispatchers.IO) {
        if (repository.isIndexing) {
            return@withContext OperationResult.Error(
                repository.application.getString(R.string.indexing_already_in_progress),
                details = ErrorInfo("Operation is already in progress", null)
            )
        }

        repository.indexMutex.withLock {
            // Exposes the running job through indexJob until the finally block clears it.
            repository.indexJob = coroutineContext[Job]
            try {
                coroutineContext.ensureActive()
                val metas = LocalDictionaryRepository.listDictionaries(path)
                // An empty directory still calls registerDictionaries with an empty list before
                // stopping progress.
                if (metas.isEmpty()) {
                    repository.registerDictionaries(emptyList())
                    repository.progress.value = ProgressCounter(running = false)
                    return@withContext OperationResult.Success(0)
                }
                val failedTasks = mutableListOf<UnparsedDictionaryMetadata>()
                // A null from loadDictionary marks that metadata as failed for the second pass
                // instead of aborting the scan.
                val definitions = metas.mapNotNull { meta ->
                    coroutineContext.ensureActive()
                    repository.loadDictionary(meta) ?: run {
                        failedTasks.add(meta)
                        null
                    }
                }
                // Even this early return passes through the finally block, which resets progress
                // and indexJob.
                if (failedTasks.isEmpty()) {
                    repository.registerDictionaries(definitions)
                    repository.application.onTrimMemory(80)
                    return@withContext OperationResult.Success(definitions.size)
                }
                repository.registerDictionaries(definitions)
                // The count starts with entries already loaded and is atomic because
                // indexRemaining receives and shares it.
                val totalEntries = AtomicInteger(definitions.sumOf { it.count })
                repository.pendingTask = PendingTask(metas)
                // Loaded dictionaries are reported complete up front. With 10 metas and 3
                // failures, progress starts at 7 of 10.
                for (dict in definitions) {
                    repository.pendingTask?.report(dict.path, 1.0f)
                }
                repository.progress.emit(
                    ProgressCounter(
                        label = repository.application.getString(R.string.indexing_label),
                        currentDict = metas.size - failedTasks.size, totalDicts = metas.size,
                        running = true, fraction = repository.pendingTask?.fraction() ?: -1f
                    )
                )
                val lastReported = AtomicInteger(-1)
                val processedBytes = AtomicLong(0L)
                // coroutineScope returns only after all children launched by indexRemaining
                // finish, and a failing child surfaces in the catch below.
                coroutineScope {
                    repository.indexRemaining(this, failedTasks, totalEntries, metas, lastReported, processedBytes)
                }
                repository.application.onTrimMemory(80)
                // Counts the repository's registered dictionaries, which includes whatever
                // indexRemaining added, rather than only definitions.
                OperationResult.Success(repository.dictionaries.value.size)
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (e: Exception) {
                OperationResult.Error(
                    repository.application.getString(R.string.error_scan_directory_failed),
                    e, e.toErrorInfo()
                )
            } finally {
                // Runs on success, early return, error and cancellation alike.
                repository.pendingTask?.finish()
                repository.pendingTask = null
                repository.indexJob = null
                repository.progress.value = ProgressCounter(running = false)
            }
        }
    }
