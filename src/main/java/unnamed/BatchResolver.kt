/*
 * Pages through several sources at once by merging their cursors in word order and dropping
 * duplicate records, so that each call fills a page of up to pageSize results. resolve queries the
 * source for a batch of cursor tokens and either fetches a page from it or hands off to
 * SuspendDispatchLambda case 1 when there is no batch. Any failure other than cancellation becomes
 * a Failure value. The seen set is shared across calls, so records from earlier pages are never
 * returned again by the same resolver.
 */
package unnamed

import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CancellationException

class BatchResolver(
    val config: DictionaryIndex,
    val items: List<Any?>,
    val key: String,
) {

    val limiter = Limiter(Priority(0))

    /**
     * Grows only after a page is finished, in fetchResults, so keys from a half-built page never
     * block later pages.
     */
    val seen = HashSet<Query>()
    val candidates = items.withIndex()
        .filter { (it.value as SourceEntry).enabled }

    suspend fun resolve(source: ValueSource): Any? {
        return try {
            val batch = source.query() as BatchList?
            (if (batch == null) SuspendDispatchLambda(1, this).invoke() else fetchResults(batch, source.pageSize)) as LoadOutcome
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, instead of being wrapped as a
            // Failure like other exceptions.
            throw e
        } catch (e: Exception) {
            Failure(e)
        }
    }

    suspend fun fetchResults(batch: BatchList, pageSize: Int): Any? {
        val cursors = batch.items.map { SourceCursor(this, it.index, it.token) }
        val keptEntries = ArrayList<ResultRecord>(pageSize)
        val acceptedGroupKeys = HashSet<Query>()
        // Each cursor is loaded with at least 48 entries, so a page size of 10 still loads 48 and
        // a page size of 100 loads 100.
        val liveSize = maxOf(pageSize, 48)

        // The loop stops when the page is full or when the break below finds every cursor
        // exhausted.
        while (keptEntries.size < pageSize) {
            for (cursor in cursors) {
                cursor.load(liveSize)
            }
            // Merge step: take the cursor whose next entry has the smallest sort key.
            val cursor = cursors
                .filter { it.position < it.entries.size }
                .minByOrNull { (it.entries[it.position] as CursorEntry).record.word }
                ?: break
            val sourceIndex = cursor.index
            val entry = cursor.entries[cursor.position] as CursorEntry
            // Advancing the position and saving the entry's token keeps the cursor's place, so the
            // next page resumes after the last consumed entry.
            cursor.position++
            cursor.token = entry.token
            val source = items[sourceIndex] as SourceEntry
            var sourceName = source.meta.title
            // A blank title falls back to the source's name.
            if (sourceName.isBlank()) {
                sourceName = source.name
            }
            val record = entry.record.withSource(sourceName, source.path)
            val dedupKey = Query(sourceIndex, record.length, record.offset, record.word)
            // A record is kept only if no earlier page returned its key and this page has not
            // taken it yet; add returns false on a repeat within the page.
            if (!seen.contains(dedupKey) && acceptedGroupKeys.add(dedupKey)) {
                keptEntries.add(record)
            }
        }

        seen.addAll(acceptedGroupKeys)
        val nextChunks = ArrayList<DeferredItem>()
        for (cursor in cursors) {
            // Cursors without a token are dropped, and if none remain the next batch is null,
            // which ends paging.
            val token = cursor.token ?: continue
            nextChunks.add(DeferredItem(cursor.index, token))
        }
        return BatchResult(
            keptEntries,
            nextChunks.takeIf { it.isNotEmpty() }?.let { BatchList(it) },
            Int.MIN_VALUE,
            Int.MIN_VALUE,
        )
    }
}
