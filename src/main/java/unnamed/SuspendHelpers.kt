/*
 * Suspending helpers for a dictionary downloader: they check whether enabled dictionaries have
 * current dated files, commit prefetched partial files to a cache, run blocks under a prioritized
 * mutation queue, parse an index stream, download parts concurrently and emit the animator
 * duration scale on change signals. The two mutation helpers share a MutationQueue. Each places a
 * token in queue.current, runs its block under queue.lock, and then clears the token only if it is
 * still current.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.util.Log
import java.io.File
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * Returns true when nothing is enabled or when every enabled item matches today's suffix. If the
 * items only all match yesterday's suffix, the result depends on today's availability. Any
 * exception is logged and yields false.
 */
private suspend fun checkCurrency(
    items: List<Item>,
    indexer: DictionaryIndexer,
    baseUri: Uri,
    dictionaryNames: List<String>,
): Boolean {
    return try {
        val enabledItems = items.filter { it.enabled }
        if (enabledItems.isEmpty()) return true

        val dateFormat = DateFormats.dayFormat
        val todaySuffix = dateFormat.format(Calendar.getInstance().time)
        val yesterdaySuffix =
            Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time.let(dateFormat::format)

        val dictFilesMap = indexer.filterDictionaryFiles(baseUri, dictionaryNames)
        // Every enabled dictionary already has today's file
        if (enabledItems.all { DictionaryIndexer.matchesSourceFilter(dictFilesMap, it, todaySuffix) }) return true
        // Falling back to yesterday's files requires all of them to be present
        if (!enabledItems.all { DictionaryIndexer.matchesSourceFilter(dictFilesMap, it, yesterdaySuffix) }) return false
        // Yesterday's files count as current only while no enabled item has a source for today
        // available yet.
        enabledItems.none { indexer.isSourceAvailable(it, todaySuffix) }
    } catch (e: Exception) {
        Log.e("DictionaryChecker", "Error checking currency: ${e.message}", e)
        false
    }
}

/**
 * Prefetches the file and its ".bin" companion and commits each one only when it is non-null and
 * valid. Failures are logged and returned inside the Result instead of being thrown.
 */
internal suspend fun downloadPartial(
    repository: DictionaryDownloader,
    baseUri: Uri,
    fileName: String,
): Result<Unit> {
    val cache = repository.cache
    return runCatching {
        val dict = cache.prefetch(baseUri, fileName)
        if (dict != null && dict.isValid) {
            cache.commitEntry(dict, fileName)
        }
        // For fileName "en" the companion entry is "en.bin".
        val idx = cache.prefetch(baseUri, "$fileName.bin")
        if (idx != null && idx.isValid) {
            cache.commitEntry(idx, "$fileName.bin")
        }
    }.onFailure { error ->
        Log.w("DictionaryDownloader", "Failed to delete partial file: ${error.message}")
    }
}

/**
 * A request with lower priority than the current token fails with CancellationException. An equal
 * or higher priority replaces the current token and cancels the replaced token's lock, then waits
 * for queue.lock.
 */
private suspend fun <R> CoroutineScope.runMutation(
    queue: MutationQueue,
    request: MutatePriority,
    block: suspend () -> R,
): R {
    // Requires a Job in the coroutine context; without one, the non-null assertion throws.
    val job = coroutineContext[Job]!!
    val token = MutationToken(request, job)
    acquire@ while (true) {
        val current = queue.current.get()
        if (current != null && token.priority < current.priority) {
            throw CancellationException("Current mutation had a higher priority")
        }
        // Retries the swap while current is unchanged. If another token got in first, the outer
        // loop repeats the priority check against it.
        do {
            if (queue.current.compareAndSet(current, token)) {
                // In case if we replaced mutation with a higher priority,
                // then we have to cancel the previous one
                current?.lock?.cancel()
                break@acquire
            }
        } while (queue.current.get() === current)
    }
    return queue.lock.withLock {
        // The finally block clears queue.current only while it still holds this token, so a newer
        // mutation that replaced it stays in place.
        try {
            block()
        } finally {
            // Do the cleanup only if we are still in control
            while (!queue.current.compareAndSet(token, null) && queue.current.get() === token) {
            }
        }
    }
}

private suspend fun DictionaryRepository.parseIndexFile(
    path: String,
    dictFile: File,
    acceptStartsWith: suspend (String) -> Boolean,
    trimResults: suspend (String) -> Unit,
    acceptContains: suspend (String) -> Boolean,
    onResult: suspend (List<Item>) -> Unit,
): Int {
    val inputStream = DictionaryRepository.openInputStream(path)

    // The stream is closed even when parsing throws; the parser's count is returned.
    return inputStream.use { raw ->
        indexer.parseAndSortFile(
            raw,
            dictFile,
            acceptStartsWith,
            trimResults,
            acceptContains,
            onResult,
        )
    }
}

/**
 * Starts one async child per part, all sharing the same atomic counters. awaitAll fails if any
 * child fails, and null results are dropped.
 */
private suspend fun CoroutineScope.downloadChunks(
    files: List<DownloadPart>,
    repository: LocalDictionaryRepository,
    totalEntries: AtomicInteger,
    failed: List<Any?>,
    lastReported: AtomicInteger,
    processedBytes: AtomicLong,
): List<DownloadedChunk> = files.mapIndexed { index, file ->
    async {
        ChunkDownloadCoroutine(
            repository,
            file,
            totalEntries,
            failed,
            files,
            index,
            lastReported,
            processedBytes,
        )(this)
    }
}.awaitAll().filterNotNull()

/**
 * Has no priority check and cancels nothing here; placing the token is left to queue.enqueue.
 */
private suspend fun <R> CoroutineScope.runQueuedMutation(
    queue: MutationQueue,
    request: MutatePriority,
    block: suspend () -> R,
): R {
    val job = coroutineContext[Job]!!
    val token = MutationToken(request, job)
    queue.enqueue(token)
    return queue.lock.withLock {
        try {
            block()
        } finally {
            while (!queue.current.compareAndSet(token, null) && queue.current.get() === token) {
            }
        }
    }
}

private suspend fun FlowCollector<Float>.observeAnimatorScale(
    contentResolver: ContentResolver,
    animatorScaleUri: Uri,
    observer: ContentObserverHolder,
    monitor: Channel<Unit>,
    context: Context,
) {
    // The observer is registered before the loop and unregistered in finally, so cleanup also runs
    // on cancellation or when the channel closes.
    contentResolver.registerContentObserver(animatorScaleUri, false, observer)
    try {
        val watcher = monitor.iterator()
        // Each signal triggers a fresh read of the setting, which defaults to 1.0f when it is
        // unset.
        while (watcher.hasNext()) {
            watcher.next()
            val durationScale =
                Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
            emit(durationScale)
        }
    } finally {
        contentResolver.unregisterContentObserver(observer)
    }
}
