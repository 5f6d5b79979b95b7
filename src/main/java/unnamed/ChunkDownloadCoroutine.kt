package unnamed

import android.util.Log
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.yield

/**
 * Downloads one chunk while holding one of the repository's permits.
 *
 * On success, the chunk's progress is marked as complete, its size is added to [totalEntries],
 * and the chunk is saved and returned. Any other result yields null.
 */
class ChunkDownloadCoroutine(
    private val repository: LocalDictionaryRepository,
    private val file: ChunkInfo,
    private val totalEntries: AtomicInteger,
    private val failed: List<Any?>,
    private val metas: List<Any?>,
    private val index: Int,
    private val lastReported: AtomicInteger,
    private val processedBytes: AtomicLong
) : suspend (CoroutineScope) -> DownloadedChunk? {

    override suspend fun invoke(scope: CoroutineScope): DownloadedChunk? =
        repository.permits.withPermit {
            // A cancelled scope throws here, after the permit is taken but before any download
            // work starts.
            scope.coroutineContext.ensureActive()
            // Yielding lets other waiting coroutines run before this permit does its download.
            yield()

            val result = repository.indexDictionary(
                file,
                ChunkTask(repository, file, failed, metas, index, lastReported, processedBytes)
            )
            // Any result other than success releases the permit and gives null, with no stats,
            // count or save.
            if (result !is Outcome.Success<*>) {
                return@withPermit null
            }

            repository.pendingTask?.report(file.path, 1.0f)
            val chunk = result.value as DownloadedChunk
            // Adds the chunk's size, not one, so the counter totals sizes of successful chunks.
            totalEntries.addAndGet(chunk.count)
            repository.saveChunk(chunk)
            chunk
        }
}

/**
 * Publishes one dictionary's indexing in the repository's progress: the operation as the label,
 * the dictionary's number among all, and the fraction of the whole scan, once per whole percent.
 */
class ChunkTask(
    private val repository: LocalDictionaryRepository,
    private val file: DictionaryFile,
    private val failed: List<Any?>,
    private val metas: List<Any?>,
    private val index: Int,
    private val lastReported: AtomicInteger,
    processedBytes: AtomicLong
) : IndexListener {
    override fun onProgress(fraction: Float) {
        val task = repository.pendingTask ?: return
        task.report(file.path, fraction)
        val overall = task.fraction()
        val percent = (overall * 100).toInt()
        if (lastReported.getAndSet(percent) != percent) {
            repository.progress.update { it.copy(running = true, fraction = overall) }
        }
    }

    override fun onStatus(status: String) {
        repository.progress.update {
            it.copy(label = status, currentDict = metas.size - failed.size + index + 1, totalDicts = metas.size, running = true)
        }
    }

    override fun onLog(message: String) {
        Log.i("LocalDictionaryRepository", message)
    }
}
