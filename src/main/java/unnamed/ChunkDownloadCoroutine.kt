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
 * On success, the chunk's progress is marked as complete, its size is added to [successCount],
 * and the chunk is saved and returned. Any other result yields null.
 */
class ChunkDownloadCoroutine(
    private val app: LocalDictionaryRepository,
    private val chunkInfo: ChunkInfo,
    private val successCount: AtomicInteger,
    private val part: List<Any?>,
    private val workList: List<Any?>,
    private val i: Int,
    private val overallSuccess: AtomicInteger,
    private val globalStartTime: AtomicLong
) : suspend (CoroutineScope) -> DownloadedChunk? {

    override suspend fun invoke(scope: CoroutineScope): DownloadedChunk? =
        app.permits.withPermit {
            // A cancelled scope throws here, after the permit is taken but before any download
            // work starts.
            scope.coroutineContext.ensureActive()
            // Yielding lets other waiting coroutines run before this permit does its download.
            yield()

            val result = app.indexDictionary(
                chunkInfo,
                ChunkTask(app, chunkInfo, part, workList, i, overallSuccess, globalStartTime)
            )
            // Any result other than success releases the permit and gives null, with no stats,
            // count or save.
            if (result !is Outcome.Success<*>) {
                return@withPermit null
            }

            app.pendingTask?.report(chunkInfo.path, 1.0f)
            val chunk = result.value as DownloadedChunk
            // Adds the chunk's size, not one, so the counter totals sizes of successful chunks.
            successCount.addAndGet(chunk.count)
            app.saveChunk(chunk)
            chunk
        }
}

/**
 * Publishes one dictionary's indexing in the repository's progress: the operation as the label,
 * the dictionary's number among all, and the fraction of the whole scan, once per whole percent.
 */
class ChunkTask(
    private val app: LocalDictionaryRepository,
    private val file: DictionaryFile,
    private val failed: List<Any?>,
    private val metas: List<Any?>,
    private val i: Int,
    private val lastReported: AtomicInteger,
    processedBytes: AtomicLong
) : IndexListener {
    override fun onProgress(fraction: Float) {
        val task = app.pendingTask ?: return
        task.report(file.path, fraction)
        val overall = task.fraction()
        val percent = (overall * 100).toInt()
        if (lastReported.getAndSet(percent) != percent) {
            app.progress.update { it.copy(running = true, fraction = overall) }
        }
    }

    override fun onStatus(status: String) {
        app.progress.update {
            it.copy(label = status, currentDict = metas.size - failed.size + i + 1, totalDicts = metas.size, running = true)
        }
    }

    override fun onLog(message: String) {
        Log.i("LocalDictionaryRepository", message)
    }
}
